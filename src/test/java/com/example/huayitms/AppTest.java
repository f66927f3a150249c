package com.example.huayitms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.service.FindUnfinishedService;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.util.MySPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.backend.Backend;

/**
 * Base of the app's tests: a fresh backend stand-in per test, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        System.setProperty("huayitms.api", backend.url());
        // As Android would, a bound service hands its binder to the activity that binds it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FindUnfinishedService.class),
                Robolectric.setupService(FindUnfinishedService.class).onBind(null));
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("huayitms.api");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What LoginActivity stores after a login, for a seed user. */
    protected void loginAs(int userId) {
        MySPUtils.put("token", backend.issueToken(userId));
        SPUtils.putBoolean("isLogin", true, MyApplication.getContext());
        SPUtils.putInt("id", userId, MyApplication.getContext());
    }
}
