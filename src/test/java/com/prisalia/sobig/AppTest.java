package com.prisalia.sobig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.prisalia.sobig.utils.encrypt.AES;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Base of the tests that run the app with SoBigApplication against the stand-in backend: the
 * server starts once, before any application is created, and the setting sobig.api.host points
 * the app at it; each test begins once the application's key exchange has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("sobig.api.host", server.url());
        }
    }

    /** As at the app's start: the application's key exchange has answered. */
    @Before
    public void awaitTheKeyExchange() {
        await(() -> !TextUtils.isEmpty(AES.aesKey));
    }

    /** Runs the main looper until done holds: answers arrive from the network threads. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
