package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.example.administrator.wanhailejiazhang.contrils.collectionActivity;
import com.example.administrator.wanhailejiazhang.contrils.order_DetailsActicity;
import com.example.administrator.wanhailejiazhang.contrils.video_detailsActivity;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Course jobs (a tall screen, so whole lists are laid out): course details, child timeline, history, lessons, orders, collections, my courses, balance. */
@Config(qualifiers = "h1200dp")
public class CourseJobsTest extends JobBase {

    /** The next screen the activity started, waited for. */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the screen lay itself out (frames are due after time passes). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of all TextViews under the view, in order. */
    private static ArrayList<String> texts(View view) {
        ArrayList<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void courseDetailsPlayFollowAndOrderUnpaid() {
        logIn("13800000001", "123456");
        collectionActivity collection = start(collectionActivity.class, null);
        ListView courses = (ListView) collection.findViewById(R.id.listview);
        waitFor("the collected courses", () -> courses.getAdapter() != null && courses.getAdapter().getCount() > 2);
        courses.performItemClick(null, 1, 0);
        video_detailsActivity details = start(video_detailsActivity.class, next(collection));
        waitFor("the pages", () -> texts(details.getWindow().getDecorView()).contains("王丽, 初中数学教师, 教龄十二年, 擅长代数与方程。"));

        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        RecyclerView lectures = (RecyclerView) details.findViewById(R.id.recyclerview);
        settle();
        assertEquals("数轴", ((TextView) lectures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.knowledge_point)).getText().toString());
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) lectures.getItemDecorationAt(0);
        assertEquals("第一章 有理数", ((TextView) headers.getHeaderView(lectures, 1)).getText().toString());
        assertEquals("第二章 绝对值", ((TextView) headers.getHeaderView(lectures, 3)).getText().toString());
        lectures.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.viewdieo_all).performClick();
        assertEquals("5002", ((IjkVideoView) details.findViewById(R.id.video_view)).getVid());

        CheckBox follow = (CheckBox) details.findViewById(R.id.guanzhu);
        follow.performClick();
        waitFor("the follow", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follow.isChecked());

        ((CheckBox) lectures.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.isbuy)).setChecked(true);
        click(details, R.id.buy);
        order_DetailsActicity order = start(order_DetailsActicity.class, next(details));
        assertEquals("课程: 初中数学有理数精讲", ((TextView) order.findViewById(R.id.course_name)).getText().toString());
        assertEquals("未支付", ((TextView) order.findViewById(R.id.pay_status)).getText().toString());
        assertTrue(texts(order.findViewById(R.id.listview)).contains("相反数与绝对值"));
    }
}
