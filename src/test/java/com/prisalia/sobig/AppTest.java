package com.prisalia.sobig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;
import com.prisalia.sobig.account.PasswordDialog;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.utils.encrypt.AES;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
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
        // The static guard starts the server once for all subclasses. It sets the host property
        // before any application reads it.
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
        // Running the main looper first delivers the application's broadcast before the key is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !TextUtils.isEmpty(AES.aesKey));
    }

    /**
     * Each test's requests answer within it: none is left to reach the next test's application
     * (whose new RSA keys could not read a late key exchange). The main looper then runs, which
     * also lets ButterKnife's click debouncing, re-enabled by a post, take the next test's clicks.
     */
    @After
    public void finishRequests() {
        // An always-true condition still waits until no request is running or queued.
        await(() -> true);
    }

    /**
     * A tap, as a person makes them: once the answers the screen asked for have come. ButterKnife's
     * click listeners let one through until their re-enabling post runs, which a view not attached
     * to a window (a row drawn for the test, a closed screen) never runs: its static flag is set
     * first.
     */
    public static void click(View view) {
        await(() -> true);
        // The debouncing flag is static, so one view's pending re-enable would otherwise block
        // every later click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // This runs what the click posted, such as started requests' callbacks and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pay password into the PasswordDialog that asks for it and presses its OK button. */
    public static void enterPayPassword(String password) {
        // The dialog may open only after an answer, so its showing is awaited before typing.
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_password)).setText(password);
        click(dialog.findViewById(R.id.btn_input_ok));
    }

    /** The visible texts of a view and its children, separated by '|'. */
    public static String texts(View view) {
        // A hidden or gone view contributes nothing, nor do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews: their text is taken and they are not descended
            // into.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // contentEquals also matches styled CharSequence text, not only String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user of the store as logged in on this device, without going through the login screen
     * (for jobs that begin behind the login): a fresh token on the server, the user saved in the
     * app as the login answer would save it, and the session the user's as a login makes it.
     */
    protected static JsonObject signIn(String userId) {
        JsonObject row = server.store.first("users", "id", userId);
        row.addProperty("token", UUID.randomUUID().toString());
        // The session keyed by the app's current token is given this user, as a login would.
        server.session(SoBigApplication.token).userId = userId;
        // Only the saved copy drops the passwords; the returned row keeps them.
        JsonObject saved = row.deepCopy();
        saved.remove("password");
        saved.remove("pay_password");
        User.save(saved.toString());
        return row;
    }

    /**
     * Runs the main looper until done holds, judged only when no request is on its way, so that a
     * screen's answers have arrived (they come from the network threads).
     */
    public static void await(Callable<Boolean> done) {
        // Each wait fails after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        try {
            // This reads the private static sClient by reflection; if it is not yet created, the
            // NullPointerException becomes an AssertionError.
            Field client = OkHttpClientManager.class.getDeclaredField("sClient");
            client.setAccessible(true);
            Dispatcher requests = ((OkHttpClient) client.get(null)).getDispatcher();
            while (true) {
                // The request counts are read before the looper runs, so answers delivered by that
                // run are handled before done is judged.
                boolean quiet = requests.getRunningCallCount() == 0 && requests.getQueuedCallCount() == 0;
                shadowOf(Looper.getMainLooper()).idle();
                if (quiet && done.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
