/*
 * Sets up the process when the app starts: it keeps itself for the static getContext, plants
 * Timber's debug tree, builds the Dagger AppComponent, injects itself and starts recording the
 * resumed activity. The injected androidInjector is what AndroidInjection.inject in the activities
 * reaches through HasAndroidInjector. The three statics are null until onCreate has run.
 */
package com.sellarel.jlimomapprototype;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import com.sellarel.jlimomapprototype.di.AppComponent;
import com.sellarel.jlimomapprototype.di.DaggerAppComponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import javax.inject.Inject;
import timber.log.Timber;

public class JLimoMapPrototype extends Application implements HasAndroidInjector {
    private static JLimoMapPrototype instance;
    private static Activity currentActivity;
    private static AppComponent appComponent;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    public static Context getContext() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /** The activity now in front, or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
        appComponent = DaggerAppComponent.factory().create(this);
        // Fills androidInjector; without it androidInjector() would hand null to every activity's
        // AndroidInjection.inject.
        appComponent.inject(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) {
                // Cleared only when the paused activity is the one recorded, so a pause arriving
                // after another activity's resume leaves the newer one in place.
                if (currentActivity == activity) currentActivity = null;
            }
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
