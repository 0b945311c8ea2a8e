package com.example.administrator.conveniencestore;

import android.os.Looper;
import android.view.View;

import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.AccountCalls;
import com.example.stubserver.ShopServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tests run the app in Robolectric against the stand-in shop server (stubs/server). */
@RunWith(ShopTestBase.Runner.class)
public abstract class ShopTestBase {

    /** Robolectric, with the stand-in server outside its sandboxes: one server and one set of data in the JVM. */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Classes in com.example.stubserver load through the runner's own loader rather than
            // each sandbox's, so every test class reaches the same server statics.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("com.example.stubserver").build();
        }
    }

    private static int phones;

    @Before
    public void startServer() {
        ShopServer.get();
    }

    /**
     * Taps v as a person would: not within the click throttle (Constants.VIEW_THROTTLE_TIME) of the last tap, and
     * after the main looper has run ButterKnife's re-enabling of clicks.
     */
    public static void tap(View v) {
        try {
            // 60 ms must stay above Constants.VIEW_THROTTLE_TIME; if that throttle grows past it,
            // taps are dropped.
            Thread.sleep(60);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Before the click this runs the posted re-enabling; after it, it runs what the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test uses. */
    public static synchronized String newPhone() {
        // "139" plus eight digits, 11 in all. Micros 123456789012 plus counter 1 gives
        // 123456789013, mod 10^8 is 56789013, so "13956789013". The counter separates calls in the
        // same microsecond.
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /** A shop in the given authentication state, saved as the logged-in shop; returns its sid. */
    public static int loginShop(String password, String sauthentication) {
        int sid = AccountCalls.addShop(newPhone(), password, sauthentication);
        // The server's login answer goes through Gson into the app's Loginbean, as a network reply
        // would.
        Gson gson = new Gson();
        LocalDataManager.getInstance().saveLoginInfo(
                gson.fromJson(gson.toJson(AccountCalls.loginAnswer(sid)), Loginbean.class));
        return sid;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // After ten seconds the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more pass runs work queued by whatever made the condition true. waitFor(() -> true)
        // is therefore a single pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first value of an app model's observable (it answers on the main thread). */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Value and error share one slot. A Throwable in it is rethrown as an AssertionError, and
        // a null value never ends the wait.
        observable.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
