/*
 * The factory receives the application through @BindsInstance, so any module can request
 * JLimoMapPrototype. The three accessor methods expose the data sources to code that holds the
 * component directly instead of being injected.
 */
package com.sellarel.jlimomapprototype.di;

import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.data.LocationsDataSource;
import com.sellarel.jlimomapprototype.data.ReservationDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import javax.inject.Singleton;

/** The application's one Dagger component; each part of the app adds its bindings in its own module. */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        CoreModule.class,
        RepositoryModule.class,
        ReservationModule.class,
        AddressBarModule.class,
        ProfileModule.class})
public interface AppComponent extends AndroidInjector<JLimoMapPrototype> {
    // Dagger generates the implementation of this factory, and the application instance is the
    // only input bound at runtime.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<JLimoMapPrototype> {
        @Override
        AppComponent create(@BindsInstance JLimoMapPrototype application);
    }

    UserDataSource userDataSource();

    ReservationDataSource reservationDataSource();

    LocationsDataSource locationsDataSource();
}
