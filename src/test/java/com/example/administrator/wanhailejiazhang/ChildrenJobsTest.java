/*
 * Drives the parent-side child and points screens through Robolectric against the base class's
 * test server, and checks both the toasts shown and the server state read back with post. Each
 * test logs in first, starts each screen from the intent the previous screen fired, and waits for
 * asynchronous replies with waitFor or waitToast. The private helpers unwrap XListView adapters,
 * read row texts by building each row, simulate a pull-to-refresh drag and page a history list
 * through refresh and load-more. The home field is filled only by profile(), so a test must call
 * profile() before starting the main screen from home.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.wanhailejiazhang.contrils.*;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Children and points jobs for the parent 13800000150 (data.json): bind, register, unbind, exchanges, histories. */
public class ChildrenJobsTest extends JobBase {
    /**
     * The fixture parent; after logging in with it the cached ID is 150, the user id that
     * remaining() and the registration test query.
     */
    private static final String PARENT = "13800000150";
    /**
     * Main-screen intent returned by logIn; set as a side effect of profile() and reused to open
     * the course page after a binding.
     */
    private Intent home;

    @Test
    public void bindAChildShowsItInTheProfileAndOnTheCoursePage() {
        informationActivity profile = profile();
        click(profile, R.id.ln_addchirld);
        CreatChirld_Activity bind = start(CreatChirld_Activity.class, shadowOf(profile).getNextStartedActivity());
        // With both fields empty the code is checked first, so the empty-code toast appears before
        // the phone check is reached.
        click(bind, R.id.bt_bangding);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.code, "1");
        click(bind, R.id.bt_bangding);
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_phonename, "18100000152");
        assertTrue(bind.findViewById(R.id.getcode).isEnabled());
        type(bind, R.id.ed_phonename, "13800000152");
        click(bind, R.id.getcode);
        waitToast("验证码已发送");
        // Appending a digit gives a code that cannot equal the one the server sent, so the
        // wrong-code toast is expected.
        type(bind, R.id.code, server.smsCode("13800000152") + "0");
        click(bind, R.id.bt_bangding);
        waitToast("验证码错误");
        type(bind, R.id.code, server.smsCode("13800000152"));
        click(bind, R.id.bt_bangding);
        waitToast("绑定成功");

        // The simulated pull refreshes the profile, so the new binding is read back from the
        // server rather than from the earlier list.
        pull(profile);
        waitFor("the child in the profile", () -> names(list(profile, R.id.mylist)).contains("王小丽"));
        // home was set by profile() above, so this main screen opens as the logged-in parent.
        mainActivity main = start(mainActivity.class, home);
        click(main, R.id.radiobutton4);
        waitFor("the course page", () -> text(main, R.id.middlife_boy).length() > 0);
        click(main, R.id.poppingwindow_button);
        // The child picker popup on the course page lists every bound child, so the newly bound
        // one must appear there too.
        assertTrue(names((ListView) popup().findViewById(R.id.poppupwindow_list)).contains("王小丽"));
    }

    @Test
    public void registerAChildBindsItAndKeepsTheParentLoggedIn() {
        logIn(PARENT, "123456");
        CreatChirld_Activity bind = start(CreatChirld_Activity.class, null);
        click(bind, R.id.tv_helpzhuce);
        HelpChilrd_Activity help = start(HelpChilrd_Activity.class, shadowOf(bind).getNextStartedActivity());
        type(help, R.id.ed_phonename, "17700000153");
        assertTrue(help.findViewById(R.id.getcode).isEnabled());
        click(help, R.id.getcode);
        waitToast("验证码已发送");
        type(help, R.id.code, server.smsCode("17700000153"));
        type(help, R.id.password, "654321");
        click(help, R.id.rigistbutton);
        CreatChirldFinished_activity info = start(CreatChirldFinished_activity.class, next(help));
        click(info, R.id.rigistbutton);
        assertEquals("年段不能为空", ShadowToast.getTextOfLatestToast());
        click(info, R.id.year_period);
        popup().findViewById(R.id.middle).performClick();
        click(info, R.id.rigistbutton);
        assertEquals("地区选择不能为空", ShadowToast.getTextOfLatestToast());
        // Areas arrive asynchronously, so each attempt opens the area picker and confirms it; the
        // wait ends once a confirmation has filled the area text.
        waitFor("the areas", () -> {
            click(info, R.id.area);
            tap(info, "确定");
            return text(info, R.id.area).length() > 0;
        });
        type(info, R.id.tv_chirldname, "王小强");
        type(info, R.id.tv_school, "杭州实验中学");
        click(info, R.id.rigistbutton);
        waitToast("信息完善成功");

        // Registering and completing a child must not replace the cached login, so the cached ID
        // stays the parent's.
        assertEquals("150", CacheUtils.getString(RuntimeEnvironment.getApplication(), "ID"));
        // Logging in as the child reads back what the info screen saved; the middle year period
        // chosen above is stored as 1.
        JSONObject child = post("mobile/user/login", "username", "17700000153", "password", "654321").getJSONObject("data");
        assertEquals("王小强", child.getString("studentName"));
        assertEquals("杭州实验中学", child.getString("schoolName"));
        assertEquals(1, child.getIntValue("yearsPeriod"));
        assertEquals("宁波市", child.getString("cityName"));
        String childIds = post("user/center/obtainUser", "userId", "150").getJSONObject("data").getString("childIds");
        // Wrapping both sides in commas matches whole ids only: for childIds "1500,16" and child
        // id "150", ",1500,16," does not contain ",150,".
        assertTrue(("," + childIds + ",").contains("," + child.getString("userId") + ","));
    }

    @Test
    public void childDetailsThenUnbindTakesTheChildOffTheProfile() {
        informationActivity profile = profile();
        ListView children = list(profile, R.id.mylist);
        int row = names(children).indexOf("王小刚");
        // The index comes from the unwrapped adapter and is passed as both position and id.
        children.performItemClick(null, row, row);
        ChirldDetails_Activity details = start(ChirldDetails_Activity.class, shadowOf(profile).getNextStartedActivity());
        assertEquals("13800000151", text(details, R.id.tv_phone));
        assertEquals("男", text(details, R.id.tv_sex));

        click(details, R.id.unbundling);
        Unbing_Activity unbind = start(Unbing_Activity.class, shadowOf(details).getNextStartedActivity());
        click(unbind, R.id.getcode);
        waitToast("验证码已发送");
        // Same wrong-code check, this time against the parent's own phone, to which the unbinding
        // code is sent.
        type(unbind, R.id.code, server.smsCode(PARENT) + "0");
        click(unbind, R.id.bt_unbangding);
        waitToast("验证码错误");
        type(unbind, R.id.code, server.smsCode(PARENT));
        click(unbind, R.id.bt_unbangding);
        waitToast("解绑成功");
        pull(profile);
        // Unbinding is confirmed asynchronously, so the refreshed list is polled until the child
        // is gone.
        waitFor("the child gone", () -> !names(list(profile, R.id.mylist)).contains("王小刚"));
    }

    @Test
    public void exchangePointsForPhoneCredit() {
        IntegralActivity points = pointsScreen();
        // The balance is read from the server, not the screen, so the difference checked below is
        // the server-side deduction.
        int before = remaining();
        ((GridView) points.findViewById(R.id.gli_jifen)).performItemClick(null, 0, 0);
        // The tile click opens the exchange dialog; Robolectric keeps the most recently created
        // one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换话费:20元", ((TextView) dialog.findViewById(R.id.tv_forobject)).getText().toString());
        dialog.findViewById(R.id.button).performClick();
        // An empty password only toasts; the dialog stays open for the second attempt.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_password)).setText("123456");
        dialog.findViewById(R.id.button).performClick();
        // The dialog is already dismissed when the click returns, so the success toast is awaited
        // afterwards.
        assertFalse(dialog.isShowing());
        waitToast("话费兑换成功");
        // The first phone-credit tile costs 500 points: for example, 1000 before leaves 500.
        assertEquals(before - 500, remaining());
    }

    @Test
    public void exchangePointsForData() {
        IntegralActivity points = pointsScreen();
        int before = remaining();
        GridView tiles = (GridView) points.findViewById(R.id.gli_liuliang);
        // Data packages load separately from the points, so the grid is ready only once both
        // fixture packages are in its adapter.
        waitFor("the data packages", () -> tiles.getAdapter() != null && tiles.getAdapter().getCount() == 2);
        assertEquals("账户绑定号码(中国移动)", text(points, R.id.tv_phoneservice));
        tiles.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("兑换流量:100M", ((TextView) dialog.findViewById(R.id.tv_forobject)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_password)).setText("123456");
        dialog.findViewById(R.id.button).performClick();
        waitToast("流量兑换成功");
        // The first data package costs 600 points, more than the phone-credit tile above.
        assertEquals(before - 600, remaining());
    }

    @Test
    public void pointsAndExchangeHistoriesShowSignsAndPage() {
        IntegralActivity points = pointsScreen();
        click(points, R.id.ln_integral);
        List<String> rows = pageThrough(start(Integralsubsidiary.class, shadowOf(points).getNextStartedActivity()), R.id.tv_reward_reason);
        assertEquals(13, rows.size()); // each entry once
        // Rows run newest first, so the registration bonus is last.
        assertEquals("注册 +1000积分", rows.get(rows.size() - 1));
        assertTrue(rows.contains("签到 +10积分"));
        assertTrue(rows.contains("兑换流量 -600积分"));

        click(points, R.id.ln_exchange);
        rows = pageThrough(start(Exchangge_Activity.class, shadowOf(points).getNextStartedActivity()), R.id.tv_forobject);
        assertEquals(11, rows.size());
        assertEquals("兑换话费 -500积分", rows.get(rows.size() - 1));
        assertTrue(rows.contains("兑换流量 -600积分"));
    }

    /** Waits for the first page of 10, pulls it down again, asks for more from the footer, and returns each row's text and points. */
    private static List<String> pageThrough(Activity screen, int what) {
        ListView list = list(screen, R.id.mylist);
        // Counts use the unwrapped adapter, so 10 means a full first page without the XListView
        // header and footer.
        waitFor("the first page", () -> wrapped(list) != null && wrapped(list).getCount() == 10);
        // Kept to tell when the refresh has replaced the adapter.
        ListAdapter first = wrapped(list);
        ((XListView.IXListViewListener) screen).onRefresh();
        // A refresh installs a new adapter, so identity rather than count shows that the reload
        // finished; the size stays 10 because the refresh starts again from the first page.
        waitFor("the page again", () -> wrapped(list) != first && wrapped(list).getCount() == 10);
        loadMore(list);
        // More than 10 rows shows that the next page was appended to the first rather than swapped
        // in.
        waitFor("the next page", () -> wrapped(list).getCount() > 10);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < wrapped(list).getCount(); i++) {
            // Each row is built fresh, with no convertView, and read as its text plus its points,
            // as in "签到 +10积分".
            View row = wrapped(list).getView(i, null, list);
            rows.add(((TextView) row.findViewById(what)).getText() + " " + ((TextView) row.findViewById(R.id.tv_integral)).getText());
        }
        return rows;
    }

    private informationActivity profile() {
        home = logIn(PARENT, "123456");
        informationActivity profile = start(informationActivity.class, null);
        // An adapter on the list marks the children reply as handled.
        waitFor("the children", () -> list(profile, R.id.mylist).getAdapter() != null);
        return profile;
    }

    private static IntegralActivity pointsScreen() {
        mainActivity main = start(mainActivity.class, logIn(PARENT, "123456"));
        click(main, R.id.radiobutton5);
        // The pattern needs a number with no leading zero, so a blank or zero reading keeps the
        // wait going until the user's points are shown.
        waitFor("the points", () -> text(main, R.id.tv_integral).matches("积分: [1-9]\\d*"));
        click(main, R.id.ln_integral);
        return start(IntegralActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Drags the profile's content down and lets go, as a user refreshes it. */
    private static void pull(Activity activity) {
        View layout = activity.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, move to y 400, up there: a 390-pixel drag within 20 ms on one event
        // timeline.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = wrapped(list);
        // A list with no adapter yet gives an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // XListView adds a header and footer, which puts a HeaderViewListAdapter in front;
        // unwrapping leaves only the data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static int remaining() {
        // Reads the remaining points from the server for user 150, whatever the screen shows.
        return post("user/center/obtainUser", "userId", "150").getJSONObject("data").getIntValue("integralRemaining");
    }
}
