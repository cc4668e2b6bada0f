/*
 * Exercises the course, timeline, history, lesson, order, collection, my-course and balance
 * screens against the fixture server, on a tall screen so that lists and view pager pages are laid
 * out in full. The helpers at the top walk view trees: all() flattens a hierarchy depth-first,
 * texts() and withText() read or find TextViews in it, row() builds one adapter row, count() gives
 * an adapter's size or -1, and page() finds a ViewPager page by its laid-out position. Many checks
 * depend on layout, so the tests call settle() to advance the paused main looper before reading
 * pages, view holders or sticky headers.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.example.administrator.wanhailejiazhang.contrils.ChirldTestDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.Course_Activity;
import com.example.administrator.wanhailejiazhang.contrils.adapter.IndentListAdapter;
import com.example.administrator.wanhailejiazhang.contrils.balanceActivity;
import com.example.administrator.wanhailejiazhang.contrils.collectionActivity;
import com.example.administrator.wanhailejiazhang.contrils.faceCourseDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.historyActivity;
import com.example.administrator.wanhailejiazhang.contrils.indentActivity;
import com.example.administrator.wanhailejiazhang.contrils.mainActivity;
import com.example.administrator.wanhailejiazhang.contrils.order_DetailsActicity;
import com.example.administrator.wanhailejiazhang.contrils.parentindentActivity;
import com.example.administrator.wanhailejiazhang.contrils.parentsCourseDetailsAvtivity;
import com.example.administrator.wanhailejiazhang.contrils.rechargedActivity;
import com.example.administrator.wanhailejiazhang.contrils.teachers_detailsActivity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.bean.Indentbean;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.jzxiang.pickerview.wheel.WheelView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Course jobs: course details, child timeline, history, lessons, orders, collections, my courses, balance. */
@Config(qualifiers = "h1200dp") // a tall screen, so whole lists are laid out
public class CourseJobsTest extends JobBase {

    /** Lets the screens lay themselves out (frames are due after time passes). */
    private static void settle() {
        // The paused main looper runs posted work only as its clock moves; advancing it 100 ms
        // runs the layout passes and frames due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view and all views under it. */
    private static List<View> all(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        // Pre-order and depth-first: a parent comes before its children, and children come in
        // index order, so texts() follow tree order; a view that is not a group ends the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of all TextViews under the view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (View v : all(view)) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    private static View withText(View root, String text) {
        // Returns the first match in tree order, or null when there is none; callers click the
        // result directly.
        for (View v : all(root)) if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        return null;
    }

    /** The texts of the list's row (built by its adapter). */
    private static List<String> row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row; the position counts over the
        // list's whole adapter, including any header rows.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The list's rows (with an XListView's header and footer), -1 before it has an adapter. */
    private static int count(View list) {
        // -1 separates "never given an adapter" from an empty reply; an XListView with an empty
        // reply still counts 2, its header and footer, and each data row adds one, so 3 means a
        // single row.
        return list == null || ((ListView) list).getAdapter() == null ? -1 : ((ListView) list).getAdapter().getCount();
    }

    /** The view pager's page at that position, once laid out. */
    private static View page(ViewPager pager, int position) {
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side at multiples of the pager width: with width 1080, page 2 has
            // left 2160. The width check stops every page, still at left 0 before layout, from
            // matching position 0; a page that is not attached gives null.
            if (pager.getWidth() > 0 && page.getLeft() == position * pager.getWidth()) return page;
        }
        return null;
    }

    @Test
    public void courseDetailsPlayFollowAndOrderUnpaid() {
        logIn("13800000001", "123456");
        collectionActivity collection = start(collectionActivity.class, null);
        ListView courses = (ListView) collection.findViewById(R.id.listview);
        waitFor("the collected courses", () -> count(courses) == 3);
        courses.performItemClick(null, 1, 0);
        video_detailsActivity details = start(video_detailsActivity.class, next(collection));
        waitFor("the introduction", () -> texts(details.getWindow().getDecorView()).contains("王丽, 初中数学教师, 教龄十二年, 擅长代数与方程。"));
        ViewPager tabs = (ViewPager) details.findViewById(R.id.viewpager);
        // Passing false skips the scroll animation, so the page is in place after a single settle.
        tabs.setCurrentItem(2, false);
        assertTrue(texts(page(tabs, 2)).contains("基础扎实 12"));

        tabs.setCurrentItem(1, false);
        settle();
        RecyclerView lectures = (RecyclerView) details.findViewById(R.id.recyclerview);
        // After the settle the recycler has bound holders for the visible positions; position 2
        // holds the lecture checked here.
        assertEquals("数轴", text(lectures.findViewHolderForAdapterPosition(2).itemView, R.id.knowledge_point));
        // The sticky header decoration is the first item decoration; positions 1 and 3 fall under
        // different chapters, so their headers differ.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) lectures.getItemDecorationAt(0);
        assertEquals("第一章 有理数", ((TextView) headers.getHeaderView(lectures, 1)).getText().toString());
        assertEquals("第二章 绝对值", ((TextView) headers.getHeaderView(lectures, 3)).getText().toString());
        // Tapping a lecture's play area loads that lecture's video into the player on the same
        // screen.
        lectures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.viewdieo_all).performClick();
        assertEquals("5002", ((IjkVideoView) details.findViewById(R.id.video_view)).getVid());

        CheckBox follow = (CheckBox) details.findViewById(R.id.guanzhu);
        // A course opened from the collection starts followed; the two clicks that follow toggle
        // it off and on, with one toast each.
        assertTrue(follow.isChecked());
        follow.performClick();
        waitToast("取消收藏");
        assertFalse(follow.isChecked());
        follow.performClick();
        waitToast("加入收藏");
        assertTrue(follow.isChecked());

        ((CheckBox) lectures.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.isbuy)).setChecked(true);
        // Buying after ticking the lecture at position 3 opens an unpaid order that lists that
        // lecture.
        click(details, R.id.buy);
        order_DetailsActicity order = start(order_DetailsActicity.class, next(details));
        assertEquals("课程: 初中数学有理数精讲", text(order, R.id.course_name));
        assertEquals("未支付", text(order, R.id.pay_status));
        assertTrue(texts(order.findViewById(R.id.listview)).contains("相反数与绝对值"));
    }

    @Test
    public void childTimelineShowsTheFirstChildAndSwitchesThroughThePopup() {
        mainActivity main = start(mainActivity.class, logIn("13800000001", "123456"));
        click(main, R.id.radiobutton4);
        ViewPager days = (ViewPager) main.findViewById(R.id.viewpager);
        // The first child's timeline has two days, one pager page each.
        waitFor("the first child's days", () -> days.getAdapter() != null && days.getAdapter().getCount() == 2);
        assertEquals("张小明", text(main, R.id.middlife_boy));
        View today = page(days, 0);
        assertEquals("初中数学有理数精讲", text(today, R.id.tv_coursename));
        assertEquals("王丽", text(today, R.id.tv_teachername));
        // Row 0 of a day's list is its date header, with a single text.
        assertEquals("[2017-11-28]", row((ListView) today.findViewById(R.id.time_ls), 0).toString());
        // get(1) is the second text of row 2, the face-to-face lesson line.
        assertEquals("面授课: 数学辅导 (王丽)", row((ListView) today.findViewById(R.id.time_ls), 2).get(1));
        click(main, R.id.legt_history);
        // The history button passes the shown child's id as the chilrdID extra.
        assertEquals("3", next(main).getStringExtra("chilrdID"));

        click(main, R.id.poppingwindow_button);
        ((ListView) popup().findViewById(R.id.poppupwindow_list)).performItemClick(null, 1, 0);
        assertEquals("张小红", text(main, R.id.middlife_boy));
        // Switching children reloads the pager, so page 0 is polled until it shows the second
        // child's course, which spans a single day.
        waitFor("the second child's course", () -> page(days, 0) != null && "小学语文字词基础".equals(text(page(days, 0), R.id.tv_coursename)));
        assertEquals(1, days.getAdapter().getCount());
    }

    @Test
    public void childTimelineLoadsWhenItsPageIsShownAndNeedsAChildForHistory() {
        mainActivity main = start(mainActivity.class, logIn("13800000002", "123456"));
        click(main, R.id.radiobutton4);
        settle();
        click(main, R.id.legt_history);
        // Without a bound child the history button shows a toast instead of opening history.
        assertEquals("没有可查看的孩子", ShadowToast.getTextOfLatestToast());
        // a child bound meanwhile (informationActivity caches the new childIds)
        CacheUtils.putString(main, "childIds", "3");
        // Leaving the tab and coming back loads the page again, which now reads the cached child
        // ids.
        click(main, R.id.radiobutton3);
        click(main, R.id.radiobutton4);
        waitFor("the bound child", () -> "张小明".equals(text(main, R.id.middlife_boy)));
    }

    @Test
    public void timelineRowsOpenTheirScreens() {
        mainActivity main = start(mainActivity.class, logIn("13800000001", "123456"));
        click(main, R.id.radiobutton4);
        ViewPager days = (ViewPager) main.findViewById(R.id.viewpager);
        // A non-null page 1 means the second page is laid out too, so both days' lists can be
        // read.
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() == 2 && page(days, 1) != null);
        ListView today = (ListView) page(days, 0).findViewById(R.id.time_ls);
        ListView before = (ListView) page(days, 1).findViewById(R.id.time_ls);
        assertEquals("[2017-11-27]", row(before, 0).toString());

        before.performItemClick(null, 0, 0); // the day's header row opens nothing
        // Row 1 of the earlier day is a watched lecture and opens its video details, with its
        // chapter, duration and start time.
        before.performItemClick(null, 1, 0);
        parentsCourseDetailsAvtivity video = start(parentsCourseDetailsAvtivity.class, next(main));
        waitFor("the lecture", () -> "章节: 数轴".equals(text(video, R.id.tv_couesename)));
        assertEquals("初中数学有理数精讲", text(video, R.id.course_name));
        assertEquals("时长: 35", text(video, R.id.tv_lgtime));
        assertEquals("授课时间: 2017-11-27 21:00:00", text(video, R.id.tv_howtime));

        // Row 2 is an order and opens the order screen, here for a paid order that lists its
        // lectures.
        before.performItemClick(null, 2, 0);
        order_DetailsActicity order = start(order_DetailsActicity.class, next(main));
        assertEquals("已支付", text(order, R.id.pay_status));
        List<String> lectures = texts(order.findViewById(R.id.listview));
        assertTrue(lectures.toString(), lectures.contains("正数和负数") && lectures.contains("数轴"));

        before.performItemClick(null, 3, 0);
        // Only the class of the started screen is checked for a test row and for today's
        // face-to-face row.
        assertEquals(ChirldTestDetailsAvtivity.class.getName(), next(main).getComponent().getClassName());
        today.performItemClick(null, 2, 0);
        assertEquals(faceCourseDetailsAvtivity.class.getName(), next(main).getComponent().getClassName());
        // The day page's course header opens the whole course, which this user follows.
        page(days, 0).findViewById(R.id.lin).performClick();
        video_detailsActivity course = start(video_detailsActivity.class, next(main));
        assertEquals("初中数学有理数精讲", text(course, R.id.course_name));
        assertTrue(((CheckBox) course.findViewById(R.id.guanzhu)).isChecked()); // followed
    }

    @Test
    public void historyListsRecordsByDayAndTheCalendarAPickedDay() {
        logIn("13800000001", "123456");
        // The child id travels as the chilrdID extra, just as the main screen sends it.
        historyActivity history = start(historyActivity.class, new Intent().putExtra("chilrdID", "3"));
        RecyclerView records = (RecyclerView) history.findViewById(R.id.recyclerview);
        waitFor("the records", () -> records.getAdapter() != null && records.getAdapter().getItemCount() == 5);
        settle();
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) records.getItemDecorationAt(0);
        // Sticky headers group the records by day, so positions 1 and 2 fall under different day
        // headers.
        assertEquals("2017-11-28", ((TextView) headers.getHeaderView(records, 1)).getText().toString());
        assertEquals("2017-11-27", ((TextView) headers.getHeaderView(records, 2)).getText().toString());
        assertTrue(texts(records.findViewHolderForAdapterPosition(2).itemView).containsAll(List.of("21:00:00", "观看了《初中数学有理数精讲》数轴")));

        ((ViewPager) history.findViewById(R.id.indent_viewpager)).setCurrentItem(1, false);
        // The second tab is the calendar.
        assertEquals("日历", text(history, R.id.rili));
        CalendarView calendar = (CalendarView) history.findViewById(R.id.menology_calendar);
        Calendar day = Calendar.getInstance();
        day.set(2017, Calendar.NOVEMBER, 27, 12, 0);
        // setDate moves the calendar to that month, so its month view holds the day to pick.
        calendar.setDate(day.getTimeInMillis());
        settle();
        pickDay(calendar, 27, "November 2017");
        ListView list = (ListView) history.findViewById(R.id.menology_list);
        // The list is polled because the picked day's records arrive asynchronously.
        waitFor("the picked day's records", () -> count(list) == 3);
        assertTrue(row(list, 2).containsAll(List.of("完成了数学检测, 得分80", "18:00:00")));
    }

    /** Taps a day of the shown month, as TalkBack would (the month view's day is a virtual view). */
    private static void pickDay(CalendarView calendar, int day, String monthYear) {
        for (View v : all(calendar)) {
            AccessibilityNodeProvider days = v.getAccessibilityNodeProvider();
            // The month view exposes each day as a virtual view through its node provider, with
            // the day number as the virtual id; views without a provider are skipped.
            AccessibilityNodeInfo node = days == null ? null : days.createAccessibilityNodeInfo(day);
            // Matching the end of the description to the wanted month rules out a provider whose
            // node for that id belongs to a different month.
            if (node != null && String.valueOf(node.getContentDescription()).endsWith(monthYear)) {
                // The click goes to the virtual day, as an accessibility service would send it,
                // because the day has no real View to click.
                days.performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
                return;
            }
        }
        // Fails the test when no shown month has that day.
        throw new AssertionError("no day " + day + " " + monthYear);
    }

    @Test
    public void faceLessonsByDay() {
        // Today's date in the server's format, so the first lesson falls on the day the screen
        // opens with.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.addFaceLesson(new JSONObject().fluentPut("userId", 3).fluentPut("lessonName", "几何初步")
                .fluentPut("teacherName", "王丽").fluentPut("lessonTimeStart", today + " 08:00:00").fluentPut("remark", ""));
        server.addFaceLesson(new JSONObject().fluentPut("userId", 3).fluentPut("lessonName", "方程练习")
                .fluentPut("teacherName", "王丽").fluentPut("lessonTimeStart", "2017-11-30 15:00:00").fluentPut("remark", "带好练习册"));
        logIn("13800000001", "123456");
        // chirlds lists both children's ids, and the first is shown first.
        Course_Activity lessons = start(Course_Activity.class, new Intent().putExtra("chirlds", "3,4"));
        ListView list = (ListView) lessons.findViewById(R.id.lt_course);
        // Only today's lesson matches, and this list has no header or footer, so it holds exactly
        // one row.
        waitFor("the first child's lessons of today", () -> count(list) == 1);
        assertEquals("张小明", text(lessons, R.id.middlife_boy));
        assertEquals("几何初步", row(list, 0).get(0));

        click(lessons, R.id.year_month_textview);
        List<WheelView> wheels = new ArrayList<>();
        // Collects the picker's wheels in tree order: year first, then month.
        for (View v : all(lessons.getWindow().getDecorView())) if (v instanceof WheelView) wheels.add((WheelView) v);
        // The year wheel's index is the year minus 1900 and the month wheel is zero-based, so
        // index 10 is the eleventh month.
        wheels.get(0).setCurrentItem(2017 - 1900);
        wheels.get(1).setCurrentItem(10);
        tap(lessons, "确定");
        assertEquals("2017年11月", text(lessons, R.id.year_month_textview));
        // prev and next step the shown month back and forth by one.
        click(lessons, R.id.prev);
        assertEquals("2017年10月", text(lessons, R.id.year_month_textview));
        click(lessons, R.id.next);
        assertEquals("2017年11月", text(lessons, R.id.year_month_textview));

        // The day cell is found by its text inside the calendar grid.
        withText(lessons.findViewById(R.id.calendarView), "30").performClick();
        // That day's fixture lesson differs from the one added above, so the first row is polled
        // by name.
        waitFor("the day's lessons", () -> "方程专项".equals(row(list, 0).get(0)));
        // A lesson without a remark shows its start time with a leading space.
        assertEquals(" 10:00", text(list.getAdapter().getView(0, null, list), R.id.tv_studing));
        // a remarked lesson drawn in a row that showed a time
        assertEquals("上课中", text(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list), R.id.tv_studing));

        // another child: the picked day's lessons (张小红 has none on the 30th)
        click(lessons, R.id.poppingwindow_button);
        ((ListView) popup().findViewById(R.id.poppupwindow_list)).performItemClick(null, 1, 0);
        // Picking the second child keeps the day selected above.
        assertEquals("张小红", text(lessons, R.id.middlife_boy));
        // That child has no lessons that day, so the list empties instead of keeping the first
        // child's rows.
        waitFor("the second child's lessons that day", () -> count(list) == 0);
    }

    @Test
    public void lessonsWithoutAChildAskForNothing() {
        logIn("13800000002", "123456");
        Course_Activity lessons = start(Course_Activity.class, new Intent().putExtra("chirlds", "999")); // no such child
        long end = System.currentTimeMillis() + 1000;
        // There is no reply to wait on, so the test waits one second of wall time for the child
        // list request to finish.
        waitFor("the empty child list", () -> System.currentTimeMillis() > end);
        // Picking a day afterwards requests no lessons, so the list never gets an adapter and
        // count stays -1.
        withText(lessons.findViewById(R.id.calendarView), "15").performClick();
        settle();
        assertEquals(-1, count(lessons.findViewById(R.id.lt_course)));
    }

    @Test
    public void myOrdersShowPayStatusAndOpenTheOrder() {
        logIn("13800000001", "123456");
        parentindentActivity orders = start(parentindentActivity.class, new Intent().putExtra("chirlds", "3,4"));
        ListView list = (ListView) orders.findViewById(R.id.listview);
        // One order for these children in this plain list.
        waitFor("the orders", () -> count(list) == 1);
        // 付款状态: 已付款 lists only the paid orders (none), 未付款 the unpaid one
        click(orders, R.id.pay_stute);
        ((ListView) popup().findViewById(R.id.poppupwindow_list)).performItemClick(null, 1, 0);
        // The paid filter leaves no rows.
        waitFor("the paid orders", () -> count(list) == 0);
        click(orders, R.id.pay_stute);
        ((ListView) popup().findViewById(R.id.poppupwindow_list)).performItemClick(null, 2, 0);
        waitFor("the unpaid orders", () -> count(list) == 1);
        List<String> order = row(list, 0);
        assertTrue(order.toString(), order.contains("一元一次方程专题") && order.contains("未支付") && order.contains("王丽"));
        // A bean built directly checks price formatting: 12345.5 is shown after the currency sign
        // exactly as given, neither rounded nor padded.
        Indentbean.DataBean big = new Indentbean.DataBean();
        big.setPayPrice(12345.5);
        big.setPayStatus("PAY_NON");
        assertEquals("￥12345.5", text(new IndentListAdapter(orders, List.of(big)).getView(0, null, list), R.id.pay_price));
        // Clicking the row opens that order's details, which list its lectures.
        list.performItemClick(null, 0, 0);
        order_DetailsActicity details = start(order_DetailsActicity.class, next(orders));
        assertEquals("未支付", text(details, R.id.pay_status));
        assertTrue(texts(details.findViewById(R.id.listview)).contains("移项与合并"));

        indentActivity tabs = start(indentActivity.class, null);
        ViewPager pages = (ViewPager) tabs.findViewById(R.id.indent_viewpager);
        assertEquals("[全部, 已购买, 待支付]", texts(tabs.findViewById(R.id.sliding_tabs)).toString());
        pages.setCurrentItem(2, false);
        // Page 2 is an XListView, so 3 means one unpaid order plus the header and footer.
        waitFor("the unpaid orders", () -> page(pages, 2) != null && count(page(pages, 2).findViewById(R.id.listview)) == 3);
        // Position 1 is the first data row, just after the header.
        assertTrue(row((ListView) page(pages, 2).findViewById(R.id.listview), 1).contains("一元一次方程专题"));
        // Page 1 stays at 2, header and footer only, because no order is paid.
        waitFor("no paid orders", () -> count(page(pages, 1).findViewById(R.id.listview)) == 2);
    }

    @Test
    public void collectionsOpenTeachersAndPageToTheEnd() {
        collectionActivity none = start(collectionActivity.class, null); // logged out: replies without data
        ViewPager nonePages = (ViewPager) none.findViewById(R.id.indent_viewpager);
        ListView noCourses = (ListView) page(nonePages, 0).findViewById(R.id.listview);
        ListView noTeachers = (ListView) page(nonePages, 1).findViewById(R.id.listview);
        // Even without data both tab lists get adapters holding only a header and footer, so each
        // counts 2, not -1.
        waitFor("the empty collections", () -> count(noCourses) == 2 && count(noTeachers) == 2);

        logIn("13800000001", "123456");
        collectionActivity collection = start(collectionActivity.class, null);
        ViewPager pages = (ViewPager) collection.findViewById(R.id.indent_viewpager);
        ListView courses = (ListView) page(pages, 0).findViewById(R.id.listview);
        ListView teachers = (ListView) page(pages, 1).findViewById(R.id.listview);
        // 3 in each list means one collected course and one collected teacher.
        waitFor("the collections", () -> count(courses) == 3 && count(teachers) == 3);
        assertTrue(row(courses, 1).contains("初中数学有理数精讲"));
        assertTrue(row(teachers, 1).contains("王丽"));
        teachers.performItemClick(null, 1, 0);
        Intent teacher = next(collection);
        assertEquals(teachers_detailsActivity.class.getName(), teacher.getComponent().getClassName());
        // The teacher row opens the teacher screen with the teacher's id as an extra.
        assertEquals("101", teacher.getStringExtra("teacher"));

        // Asking for more past the last page only toasts and leaves the adapter at 3.
        loadMore(courses);
        waitToast("没有了更多的内容");
        assertEquals(3, courses.getAdapter().getCount());

        // stars: a row that showed a course of 3 lectures, drawn again for one of 2
        post("mobile/tbCourse/collectCourse/2/1");
        // A fresh collection screen reads the collection as updated by the post above.
        ListView two = (ListView) page((ViewPager) start(collectionActivity.class, null).findViewById(R.id.indent_viewpager), 0).findViewById(R.id.listview);
        // 4 means two courses plus the header and footer.
        waitFor("two collected courses", () -> count(two) == 4);
        View row = two.getAdapter().getView(1, two.getAdapter().getView(2, null, two), two);
        // Lit stars are counted by their drawable resource; a reused row must end with exactly 2,
        // so stars lit for the earlier course are cleared.
        int lit = 0;
        for (View star : all(row.findViewById(R.id.course_numbeber))) {
            if (star instanceof ImageView && shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId() == R.drawable.icon_star_pre_shoucang) lit++;
        }
        assertEquals(2, lit);
    }

    @Test
    public void myCoursesOpenTheCourseAndNeedALogIn() {
        // Logged out there is no user id, so the my-courses tab shows its all-courses prompt.
        mainActivity loggedOut = start(mainActivity.class, null);
        click(loggedOut, R.id.radiobutton5);
        settle();
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.all_couse).getVisibility());
        // Kept so the end of the test can check that nothing ever filled it.
        ListView none = (ListView) loggedOut.findViewById(R.id.recycleview);

        mainActivity main = start(mainActivity.class, logIn("13800000001", "123456"));
        click(main, R.id.radiobutton5);
        settle();
        ListView list = (ListView) main.findViewById(R.id.recycleview);
        // 3 means one course plus the header and footer.
        waitFor("my courses", () -> count(list) == 3);
        // The prompt hides once courses exist.
        assertEquals(View.GONE, main.findViewById(R.id.all_couse).getVisibility());
        // The row built for position 1, the first course, starts an intent on its own click,
        // carrying the course as a serializable extra.
        list.getAdapter().getView(1, null, list).performClick();
        ViewVideo_Details course = (ViewVideo_Details) next(main).getSerializableExtra("viewVideo_details");
        assertEquals("一元一次方程专题", course.getData().getCourseName());
        loadMore(list);
        waitToast("没有了更多的内容");
        // Checked after the logged-in screen's loads, so the logged-out list still has no adapter.
        assertEquals(-1, count(none)); // logged out, nothing was asked for

        CacheUtils.putString(main, "ID", "999"); // an account the server no longer knows: a reply without data
        mainActivity stale = start(mainActivity.class, null);
        click(stale, R.id.radiobutton5);
        settle();
        ListView empty = (ListView) stale.findViewById(R.id.recycleview);
        // A reply without data still installs an adapter, with only a header and footer, and shows
        // the prompt again.
        waitFor("the empty list", () -> count(empty) == 2);
        assertEquals(View.VISIBLE, stale.findViewById(R.id.all_couse).getVisibility());
    }

    @Test
    public void balanceRechargeTogglesThePaymentMarks() {
        balanceActivity balance = start(balanceActivity.class, null);
        click(balance, R.id.recharge_button);
        rechargedActivity recharge = start(rechargedActivity.class, next(balance));
        // The first tap on zhifubao marks it; after a tap on weixin, a second tap on zhifubao
        // leaves zhifubao unmarked and weixin marked.
        click(recharge, R.id.zhifubao);
        assertTrue(recharge.findViewById(R.id.zhifubao_seletored).isSelected());
        click(recharge, R.id.weixin);
        click(recharge, R.id.zhifubao);
        assertFalse(recharge.findViewById(R.id.zhifubao_seletored).isSelected());
        assertTrue(recharge.findViewById(R.id.weixin_selectored).isSelected());
    }
}
