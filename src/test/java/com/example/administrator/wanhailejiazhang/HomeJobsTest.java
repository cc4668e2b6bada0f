/*
 * Drives the home-side screens in Robolectric against the shared server set up by JobBase. Each
 * test starts an activity with start, polls main-looper callbacks with waitFor, and follows each
 * launched intent with next into the screen it opens. The private helpers reduce a launched intent
 * or an XListView to the one value a test checks. Counts such as three hot courses or four
 * articles come from the server's seed, which is reset before every test. Setting server.down
 * makes a single path fail so error handling can be checked. Order within a test matters because
 * next takes whichever intent the activity launched next.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.wanhailejiazhang.contrils.ClassroomActivity;
import com.example.administrator.wanhailejiazhang.contrils.PickCityActivity;
import com.example.administrator.wanhailejiazhang.contrils.Shareperson_Activity;
import com.example.administrator.wanhailejiazhang.contrils.cirtleDetalisActicvity;
import com.example.administrator.wanhailejiazhang.contrils.enterActivity;
import com.example.administrator.wanhailejiazhang.contrils.knowledgeActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.microvideoActivity;
import com.example.administrator.wanhailejiazhang.contrils.searchActivity;
import com.example.administrator.wanhailejiazhang.contrils.shareActivity;
import com.example.administrator.wanhailejiazhang.contrils.teacherrecommendedActivity;
import com.example.administrator.wanhailejiazhang.contrils.teachers_detailsActivity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.contrils.webViewAvtivity;
import com.recker.flybanner.FlyBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home jobs: home page, city, search, courses, teachers, articles, blog list, sharing, web page. */
public class HomeJobsTest extends JobBase {

    /** The course screen the activity opened, and the course name it shows. */
    private static String openedCourse(Activity from) {
        // Builds the course screen from the intent the source activity launched. It asserts the
        // screen did not finish during setup, then reads course_name from it.
        video_detailsActivity details = start(video_detailsActivity.class, next(from));
        assertFalse(details.isFinishing());
        return ((TextView) details.findViewById(R.id.course_name)).getText().toString();
    }

    /** Rows of an XListView, without its header and footer. */
    private static int rows(ListView list) {
        // XListView wraps its adapter with a header and a footer, so getCount includes them. For
        // example, one header, one footer and a count of 5 leave 3 rows. Before the first reply
        // sets an adapter this returns 0, so waitFor conditions can poll from the start.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * The launched intent carries the real send intent under EXTRA_INTENT, as a chooser does. The
     * share text is read from that inner intent, and the success toast is checked on the way.
     */
    private static String shared(Activity from) {
        Intent send = next(from).getParcelableExtra(Intent.EXTRA_INTENT);
        // The toast is compared exactly, including its leading space.
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void homePageShowsBannerHotCoursesTeachersAndArticles() {
        mainActivity main = start(mainActivity.class, new Intent());
        // mainPage waits until the pager page holding sear_title exists; that page is the home
        // page.
        View home = mainPage(main, R.id.sear_title);
        // The hot-article list is found by position, as the last child of the column that holds
        // the course grid.
        ViewGroup column = (ViewGroup) home.findViewById(R.id.mygridlist).getParent();
        ListView articles = (ListView) column.getChildAt(column.getChildCount() - 1);
        // FlyBanner exposes its pager as the field mViewPager. That pager's adapter is set only
        // once banner data arrives, which is why the wait below includes it.
        ViewPager banner = ((FlyBanner) home.findViewById(R.id.banner_1)).mViewPager;
        waitFor("the hot articles and banner", () -> articles.getAdapter() != null && banner.getAdapter() != null);
        // The loading dialog must be dismissed once both replies have been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, articles.getAdapter().getCount());
        assertEquals(2, banner.getAdapter().getCount());
        GridView grid = (GridView) home.findViewById(R.id.mygridlist);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("一元一次方程专题", text(grid.getAdapter().getView(1, null, grid), R.id.course_name));
        ListView teachers = (ListView) home.findViewById(R.id.listvew);
        assertEquals(3, teachers.getAdapter().getCount());
        View first = teachers.getAdapter().getView(0, null, teachers);
        assertEquals("王丽", text(first, R.id.teacher_name));
        assertEquals(3, ((ListView) first.findViewById(R.id.listview)).getAdapter().getCount()); // of her 4 courses

        // The click uses a null view, position 2, which is the third article. The page it opens is
        // named by a url ending in that article's id, 3.
        articles.performItemClick(null, 2, 0);
        assertTrue(next(main).getStringExtra("url").endsWith("/mobile/teacher/toTeacherArticle/3"));
        ((ListView) first.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        // Row 1 of the teacher's nested course list opens the same course as grid item 1.
        assertEquals("一元一次方程专题", openedCourse(main));
    }

    @Test
    public void homePageLoadsTeachersAndArticlesWhenHotCoursesFail() {
        // Only the hot-course request fails here. Teachers and articles must still load, and the
        // failure must surface as a toast.
        server.down = "mobile/tbCourse/getHotsCourse";
        View home = mainPage(start(mainActivity.class, new Intent()), R.id.sear_title);
        ViewGroup column = (ViewGroup) home.findViewById(R.id.mygridlist).getParent();
        ListView articles = (ListView) column.getChildAt(column.getChildCount() - 1);
        waitFor("the hot articles", () -> articles.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((ListView) home.findViewById(R.id.listvew)).getAdapter().getCount());
        assertEquals("数据加载失败，请检查网络是否异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedCityShowsInTheHeaderCutToThreeCharacters() {
        mainActivity main = start(mainActivity.class, new Intent());
        View home = mainPage(main, R.id.sear_title);
        // switch_local opens the city picker. next(main) returns the picker's intent so it can be
        // built.
        home.findViewById(R.id.switch_local).performClick();
        PickCityActivity pick = start(PickCityActivity.class, next(main));
        ListView cities = (ListView) pick.findViewById(R.id.city_list);
        waitFor("the cities", () -> cities.getAdapter() != null);
        // Item 4 is a four-character city name. After the pick the header shows only its first
        // three characters.
        assertEquals("石家庄市", cities.getAdapter().getItem(4));
        cities.performItemClick(null, 4, 0);
        waitFor("the city", () -> "石家庄".equals(text(home, R.id.local)));
        // The picker finishes itself after a pick instead of waiting for the back key.
        assertTrue(pick.isFinishing());
    }

    @Test
    public void searchNeedsInputShowsMatchesAndHidesThemWhenNothingMatches() {
        searchActivity search = start(searchActivity.class, null);
        // With an empty box, search shows the app's dialog and sends no query.
        click(search, R.id.search);
        assertEquals("输入的内容不能为空", dialogText());
        type(search, R.id.edit, "函数");
        click(search, R.id.search);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.more_course);
        // This waits for a bound view holder, not just an adapter, so that itemView at position 0
        // exists and can be clicked.
        waitFor("the results", () -> results.findViewHolderForAdapterPosition(0) != null);
        assertEquals("搜索的内容: 函数", text(search, R.id.seach_word));
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("高中函数入门", openedCourse(search));

        // The second search reuses the same screen. With no match, zhegai becomes visible and the
        // result list is hidden, while the echoed query label still updates.
        type(search, R.id.edit, "没有这门课");
        click(search, R.id.search);
        waitFor("no result", () -> search.findViewById(R.id.zhegai).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("搜索的内容: 没有这门课", text(search, R.id.seach_word));
    }

    @Test
    public void knowledgePointsFillTheSearchBox() {
        searchActivity search = start(searchActivity.class, null);
        click(search, R.id.more_courseimagiview);
        knowledgeActivity points = start(knowledgeActivity.class, next(search));
        // Tapping a scope expands it by inserting its points below, so the count grows. Two scopes
        // become 3 rows after the second one expands, then 5 after the first one expands. Taps on
        // points pick them without changing the count.
        ListView tree = (ListView) points.findViewById(R.id._listview);
        waitFor("the scopes", () -> tree.getAdapter() != null && tree.getCount() == 2);
        tree.performItemClick(null, 1, 0); // 方程
        waitFor("its points", () -> tree.getCount() == 3);
        tree.performItemClick(null, 2, 0); // 一元一次方程
        tree.performItemClick(null, 0, 0); // 数与式
        waitFor("its points", () -> tree.getCount() == 5);
        tree.performItemClick(null, 1, 0); // 有理数
        // Confirming writes the picks back into the search box, space-separated, in the order they
        // were picked.
        click(points, R.id.queren);
        assertEquals("一元一次方程 有理数", text(search, R.id.edit));
        click(search, R.id.search);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.more_course);
        waitFor("the results", () -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void aLoggedOutUserOpensACourseFromTheGrid() {
        mainActivity main = start(mainActivity.class, new Intent());
        GridView grid = (GridView) mainPage(main, R.id.sear_title).findViewById(R.id.mygridlist);
        waitFor("the hot courses", () -> grid.getAdapter() != null);
        // No logIn runs before this, so the course screen opens without passing through the login
        // screen.
        grid.performItemClick(null, 2, 0);
        assertEquals("小学语文字词基础", openedCourse(main));
    }

    @Test
    public void recommendedTeachersPageThroughTheServer() {
        teacherrecommendedActivity list = start(teacherrecommendedActivity.class, null);
        ListView teachers = (ListView) list.findViewById(R.id.listvew);
        // onLoadMore and onRefresh are called directly, as XListView would call them. The first
        // page gives 3 rows and the next page adds 1. A further load returns nothing and shows a
        // toast, and a refresh goes back to the first page of 3.
        waitFor("the teachers", () -> rows(teachers) == 3);
        list.onLoadMore();
        waitFor("the next page", () -> rows(teachers) == 4);
        // Position 4 is the fourth row, because the header sits at 0.
        assertEquals("赵芳", text(teachers.getAdapter().getView(4, null, teachers), R.id.teacher_name));
        list.onLoadMore();
        waitToast("没有了更多的内容");
        assertEquals(4, rows(teachers));
        list.onRefresh();
        waitFor("the first page", () -> rows(teachers) == 3);

        // Position 3 is the third row. Its introduce button launches a screen with that teacher's
        // id in the "teacher" extra.
        View row = teachers.getAdapter().getView(3, null, teachers);
        row.findViewById(R.id.teacher_introduced).performClick();
        assertEquals("103", next(list).getStringExtra("teacher"));
    }

    @Test
    public void teacherDetailsShowTabsLabelsStarsAndFollowToggles() {
        logIn("13800000001", "123456");
        // Teacher 101 is already followed in the seed for this user. The button ticks once that
        // reply arrives.
        RadioButton followed = (RadioButton) start(teachers_detailsActivity.class, new Intent().putExtra("teacher", "101")).findViewById(R.id.guanzhu);
        waitFor("a followed teacher ticked", followed::isChecked);
        teachers_detailsActivity details = start(teachers_detailsActivity.class, new Intent().putExtra("teacher", "102"));
        waitFor("the profile", () -> "陈明".equals(text(details, R.id.teachername)));
        assertEquals("陈明已经累计辅助了150名学生", text(details, R.id.teacher_des));
        assertEquals("读书明理", text(details, R.id.sing));
        assertEquals(1, ((FlyBanner) details.findViewById(R.id.banner_1)).mViewPager.getAdapter().getCount());
        TabLayout tabs = (TabLayout) details.findViewById(R.id.sliding_tabs);
        assertEquals("评价", tabs.getTabAt(2).getText().toString());

        ViewPager pager = (ViewPager) details.findViewById(R.id.viewpager);
        // Jumping without smooth scroll makes the pager build the evaluation page. Its views exist
        // only after that, hence the wait on start_number.
        pager.setCurrentItem(2, false);
        waitFor("the evaluation", () -> pager.findViewById(R.id.start_number) != null);
        // The first tag in the cloud shows its name and its count joined by a space.
        assertEquals("风趣幽默 18", ((TextView) ((ViewGroup) pager.findViewById(R.id.tag_cloud_view)).getChildAt(0)).getText().toString());
        ViewGroup stars = (ViewGroup) pager.findViewById(R.id.start_number);
        // Stars are compared by the resource each drawable was created from. Child 3, the fourth
        // star, is filled and child 4, the fifth, is empty, which pins the rating at four.
        assertEquals(R.drawable.icon_star_pre_xiangqing, shadowOf(((ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_star_nor, shadowOf(((ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());

        RadioButton follow = (RadioButton) details.findViewById(R.id.guanzhu);
        assertFalse(follow.isChecked());
        // Each click toggles the follow on the server, and the tick follows the reply's toast. The
        // second click therefore undoes the first.
        follow.performClick();
        waitToast("加入收藏");
        assertTrue(follow.isChecked());
        follow.performClick();
        waitToast("取消收藏");
        assertFalse(follow.isChecked());

        // Going back to tab 0 rebuilds the course page, so into_course is awaited before the
        // click.
        pager.setCurrentItem(0, false);
        waitFor("the courses", () -> pager.findViewById(R.id.into_course) != null);
        pager.findViewById(R.id.into_course).performClick();
        assertEquals("小学语文字词基础", openedCourse(details));
    }

    @Test
    public void loggedOutFollowGoesToLogin() {
        teachers_detailsActivity details = start(teachers_detailsActivity.class, new Intent().putExtra("teacher", "101"));
        waitFor("the profile", () -> "王丽".equals(text(details, R.id.teachername)));
        // Following while logged out opens the login screen and leaves the button unticked.
        click(details, R.id.guanzhu);
        assertEquals(enterActivity.class.getName(), next(details).getComponent().getClassName());
        assertFalse(((RadioButton) details.findViewById(R.id.guanzhu)).isChecked());
    }

    @Test
    public void hotArticlesPageAndOpenInTheWebView() throws Exception {
        ClassroomActivity room = start(ClassroomActivity.class, null);
        ListView list = (ListView) room.findViewById(R.id.listview);
        waitFor("the articles", () -> rows(list) == 4);
        // The list is measured 1080 by 100 pixels, so only part of it is shown. After
        // setSelection(2) and a layout, the first visible row is 2. After a page loads, it must
        // still be 2.
        Runnable lay = () -> { // 100 pixels high: a row and a part
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 100);
        };
        list.setSelection(2);
        lay.run();
        assertEquals(2, list.getFirstVisiblePosition());
        room.onLoadMore();
        waitFor("the next page", () -> rows(list) == 5);
        lay.run();
        assertEquals(2, list.getFirstVisiblePosition()); // the list stays where it was
        room.onLoadMore();
        waitToast("没有了更多的内容");
        // Position 5 is the fifth row, the article that came with the second page.
        list.performItemClick(null, 5, 0);
        cirtleDetalisActicvity article = start(cirtleDetalisActicvity.class, next(room));
        String url = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        // Robolectric's WebView fetches nothing, so the last loaded url is fetched here with
        // OkHttp. The check confirms the server serves that article's page.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("几何入门先学画图"));
    }

    @Test
    public void blogCoursesFiveAPageAndARowOpensItsCourse() {
        microvideoActivity blog = start(microvideoActivity.class, null);
        ListView list = (ListView) blog.findViewById(R.id.more_course);
        // Blog courses come five to the first page and one on the next, then a toast says nothing
        // more remains.
        waitFor("the courses", () -> rows(list) == 5);
        blog.onLoadMore();
        waitFor("the next page", () -> rows(list) == 6);
        blog.onLoadMore();
        waitToast("没有了更多的内容");
        // Position 6 is the sixth row, the course from the second page.
        list.performItemClick(null, 6, 0);
        assertEquals("三角形全等", openedCourse(blog));
    }

    @Test
    public void sharesCarryTheUsersInviteLinkAndInviteesList() {
        logIn("13800000001", "123456");
        shareActivity share = start(shareActivity.class, null);
        click(share, R.id.umeng_socialize_wechat);
        // The logged-in user's id appears as pUserId in the shared register link.
        assertTrue(shared(share).contains("toUserRegister?pUserId=1&"));

        teachers_detailsActivity details = start(teachers_detailsActivity.class, new Intent().putExtra("teacher", "101"));
        click(details, R.id.share);
        // The teacher screen's share button opens a list dialog. Choosing item 1 there produces
        // the same invite text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(shared(details).contains("toUserRegister?pUserId=1&"));

        click(share, R.id.popularize);
        // popularize opens the invitee list. Its single seeded invitee sits at position 1, after
        // the header.
        Shareperson_Activity invited = start(Shareperson_Activity.class, next(share));
        ListView list = (ListView) invited.findViewById(R.id.mylist);
        waitFor("the invitees", () -> rows(list) == 1);
        assertEquals("13800000002", text(list.getAdapter().getView(1, null, list), R.id.tv_phone));
        invited.onLoadMore();
        // This screen's end-of-list toast differs in wording from the other lists' toast.
        waitToast("没有了更多内容");
    }

    @Test
    public void refreshedInviteesLoadTheirNextPageOnce() {
        logIn("13800000001", "123456");
        // Ten extra invitees with ids 110 to 119 and inviter 1 join the seeded one, giving 11 in
        // all, of which the first page shows 10.
        for (int i = 10; i < 20; i++) {
            server.addUser(JSONObject.parseObject("{\"userId\":" + (100 + i) + ",\"username\":\"138000001" + i
                    + "\",\"inviterId\":1,\"createTime\":\"2018-01-" + i + " 09:00:00\"}"));
        }
        Shareperson_Activity invited = start(Shareperson_Activity.class, null);
        ListView list = (ListView) invited.findViewById(R.id.mylist);
        waitFor("the first page", () -> rows(list) == 10);
        // The adapter's identity is kept so the wait can tell the refresh has installed a new one.
        Object shown = list.getAdapter();
        invited.onRefresh();
        waitFor("the first page again", () -> list.getAdapter() != shown);
        invited.onLoadMore();
        waitFor("the next page", () -> rows(list) != 10);
        // Exactly 11 rows shows the page after a refresh was appended once and not repeated.
        assertEquals(11, rows(list));
        // Position 11 is the last row, the seeded invitee.
        assertEquals("13800000002", text(list.getAdapter().getView(11, null, list), R.id.tv_phone));
    }

    @Test
    public void webPageByExtraShowsThatPage() {
        String url = server.url() + "mobile/teacher/toTeacherArticle/2";
        // Extra keys are case-sensitive, so the key must be spelled "URl" exactly as shown.
        webViewAvtivity web = start(webViewAvtivity.class, new Intent().putExtra("URl", url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(shadowOf((WebView) web.findViewById(R.id.webview)).getWebViewClient()); // links open in the view
    }
}
