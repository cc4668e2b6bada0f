package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.contrils.enterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.BeikeServer;

/**
 * Shared by the job tests: one stand-in server per test JVM on 127.0.0.1, with beike.url and
 * qiniu.up pointing at it before the app's classes load; and waiting on the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    protected static final BeikeServer server = BeikeServer.start(0);

    static {
        System.setProperty("beike.url", server.url());
        System.setProperty("qiniu.up", "127.0.0.1:" + server.port());
    }

    @Before
    public void seedServer() {
        server.reset();
    }

    /** Runs the main looper until the condition holds (the app's replies arrive on it), or fails. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Waits for the screen the activity starts next and returns its Intent. */
    protected static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void waitToast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the app's latest dialog (its dialog_item layouts). */
    protected static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text);
    }

    /** Logs in through the real login screen and returns the screen it opened. */
    protected static Intent logIn(String phone, String password) {
        enterActivity login = start(enterActivity.class, null);
        type(login, R.id.ed_phonename, phone);
        type(login, R.id.ed_password, password);
        login.regist_button(null);
        return next(login);
    }
}
