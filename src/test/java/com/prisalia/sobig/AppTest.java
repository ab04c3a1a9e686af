package com.prisalia.sobig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.encrypt.AES;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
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

    /**
     * As at the app's start: the application's key exchange has answered (its broadcast is
     * delivered first, so a key held from an earlier test is kept and no exchange is left running).
     */
    @Before
    public void awaitTheKeyExchange() {
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !TextUtils.isEmpty(AES.aesKey));
    }

    /** Lets ButterKnife's click debouncing, re-enabled by a post, take clicks again after a test. */
    @After
    public void idleTheMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user of the store as logged in on this device, without going through the login screen
     * (for jobs that begin behind the login): a fresh token on the server, the user saved in the
     * app as the login answer would save it.
     */
    protected static JsonObject signIn(String userId) {
        JsonObject row = server.store.first("users", "id", userId);
        row.addProperty("token", UUID.randomUUID().toString());
        JsonObject saved = row.deepCopy();
        saved.remove("password");
        saved.remove("pay_password");
        User.save(saved.toString());
        return row;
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
