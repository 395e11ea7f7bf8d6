package com.sellarel.jlimomapprototype.data.remote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;
import com.sellarel.jlimomapprototype.di.AppComponent;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.ws.obj.profile.Ws_Profile;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Starts the stand-in for each test; the repositories come from the app's Dagger component. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    protected StubServer stub;
    protected Context context;
    protected AppComponent component;

    @Before
    public void startStub() throws Exception {
        // A fresh server for each test, so handlers replaced by addMethod and a stop() do not
        // carry over.
        stub = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        // The component is app-wide, so repositories come from the same graph the app uses.
        component = JLimoMapPrototype.getAppComponent();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Subscribes and runs the main looper until the stream emits or ends (10 s at most). */
    protected static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // At most 1000 rounds of a 10 ms wait, about 10 s. The looper is run each round so work
        // the stream posts to the main thread can proceed. The loop stops at the first value or
        // error, not at completion.
        for (int i = 0; i < 1000 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            idle();
            observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS);
        }
        // Runs anything posted after the emission before the observer is checked.
        idle();
        return observer;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (5 s at most), and asserts that it does. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static String error(TestObserver<?> observer) {
        // Fails if the stream emitted any value, then returns the first error's message.
        observer.assertNoValues();
        return observer.errors().get(0).getMessage();
    }

    /** A profile as the stand-in holds it. */
    protected Ws_Profile seeded(int custId) {
        return GsonUtils.fromJson(stub.find("profiles", "custId", new JsonPrimitive(custId)).toString(), Ws_Profile.class);
    }
}
