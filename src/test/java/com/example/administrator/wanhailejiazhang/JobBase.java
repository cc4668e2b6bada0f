/*
 * Base for the job tests, run under RobolectricTestRunner. A static block starts one BeikeServer
 * for the JVM and publishes its address as the beike.url and qiniu.up system properties before any
 * test runs. Before each test the server's data is reset. The helpers start activities, act on
 * views, and poll the main looper. Replies come back on other threads and are posted to that
 * looper, so tests wait through waitFor, next, waitToast or mainPage instead of asserting right
 * after an action.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.wanhailejiazhang.contrils.enterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BeikeServer;

/**
 * Shared by the job tests: one stand-in server per test JVM on 127.0.0.1, with beike.url and
 * qiniu.up pointing at it before the app's classes load; and waiting on the app's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    /**
     * Port 0 takes any free port, and server.port() reports the one chosen. Being static, the
     * server is shared by every test class in the JVM.
     */
    protected static final BeikeServer server = BeikeServer.start(0);

    static {
        // The static initializer runs when JobBase is initialized, which happens before any
        // subclass's tests start.
        System.setProperty("beike.url", server.url());
        System.setProperty("qiniu.up", "127.0.0.1:" + server.port());
    }

    @Before
    public void seedServer() {
        // Each test gets the same seeded data regardless of the order tests run in.
        server.reset();
    }

    /** Runs the main looper until the condition holds (the app's replies arrive on it), or fails. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds. Each round idles the main looper first, so a reply already
        // posted is seen in the very first round. It then sleeps 10 ms to let network threads
        // deliver.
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
        // fail throws an AssertionError naming what never arrived.
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the screen the activity starts next and returns its Intent. */
    protected static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // returns null until the activity has launched something.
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
        // Only the latest toast is compared. A matching toast that a later one replaced does not
        // count.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the app's latest dialog (its dialog_item layouts). */
    protected static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text);
    }

    /** The page of mainActivity's pager that holds the view with this id, once it is there. */
    protected static View mainPage(Activity main, int id) {
        // The pager's children are the pages built so far. Scanning each one for the id finds the
        // right page whatever its order, and the last match wins.
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.mian_fragent_viewpager);
        View[] page = new View[1];
        waitFor("the page", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).findViewById(id) != null) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The content of the app's latest popup window. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the shown view with exactly this text on the screen (the pickers' and crop screen's buttons). */
    protected static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches substrings without regard to case, so the exact text and
        // visibility are checked below. If nothing matches, the method simply returns.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
    }

    /** Taps the "查看更多" footer of an XListView. */
    protected static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Lays the screen out at 1080x1920. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact specs and a layout give every view a real size, so list and recycler children
        // exist and can be clicked or drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Asks the stand-in server directly (to set up a user, or see what a job left there); the reply's flag is 1. */
    protected static JSONObject post(String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // The arguments alternate key and value. An odd count throws at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        // try-with-resources closes the response. An IOException is rethrown unchecked so callers
        // need no throws clause.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build()).execute()) {
            JSONObject reply = JSON.parseObject(r.body().string());
            assertEquals(path + ": " + reply, 1, reply.getIntValue("flag"));
            return reply;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through the real login screen and returns the screen it opened. */
    protected static Intent logIn(String phone, String password) {
        enterActivity login = start(enterActivity.class, null);
        type(login, R.id.ed_phonename, phone);
        type(login, R.id.ed_password, password);
        // The login button's handler is called directly with a null view. Waiting on next means
        // the server's reply has been handled before this returns.
        login.regist_button(null);
        return next(login);
    }
}
