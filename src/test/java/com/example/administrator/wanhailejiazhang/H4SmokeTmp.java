package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.contrils.*;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H4SmokeTmp extends JobBase {
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20);} }

    @Test
    public void smoke() throws Exception {
        Intent mainIntent = logIn("13800000001", "123456");
        mainActivity main = start(mainActivity.class, mainIntent);
        idle(30);
        click(main, R.id.radiobutton5);
        idle(30);
        ((ViewPager) main.findViewById(R.id.mian_fragent_viewpager)).setCurrentItem(2, false);
        idle(5);
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        System.out.println("NAME=" + name.getText());
        TextView integ = (TextView) main.findViewById(R.id.tv_integral);
        System.out.println("INTEGRAL=" + integ.getText());
        picture(main, "personal.png");
        click(main, R.id.ln_integral);
        Intent in = shadowOf(main).getNextStartedActivity();
        System.out.println("INTEGRAL extra=" + in.getIntExtra("integralRemaining", -1) + " phone=" + in.getStringExtra("phone"));
        click(main, R.id.ln_indent);
        Intent indentI = shadowOf(main).getNextStartedActivity();
        Activity indent = start(indentActivity.class, indentI);
        idle(30);
        picture(indent, "indent.png");

        String json = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "mobile/tbCourse/courseDetail/2/1").build()).execute().body().string();
        ViewVideo_Details d = JSON.parseObject(json, ViewVideo_Details.class);
        video_detailsActivity.intentTo(main, video_detailsActivity.PlayMode.portrait, video_detailsActivity.PlayType.vid, d, true);
        Intent vi = shadowOf(main).getNextStartedActivity();
        video_detailsActivity video = start(video_detailsActivity.class, vi);
        idle(10);
        ViewPager vp = (ViewPager) video.findViewById(R.id.viewpager);
        vp.setCurrentItem(1);
        idle(10);
        View decor = video.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle(5);
        picture(video, "video.png");
        java.util.ArrayList<View> boxes = new java.util.ArrayList<>();
        decor.findViewsWithText(boxes, "", 0);
        CheckBox found = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(); q.add(decor);
        int n=0;
        while (!q.isEmpty()) { View v = q.poll(); if (v instanceof CheckBox && v.getId()==R.id.isbuy) { n++; if (n==2) found=(CheckBox)v; } if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g=(android.view.ViewGroup)v; for(int i=0;i<g.getChildCount();i++) q.add(g.getChildAt(i)); } }
        System.out.println("isbuy boxes=" + n);
        click(video, R.id.buy);
        System.out.println("TOAST0=" + ShadowToast.getTextOfLatestToast());
        if (found != null) found.performClick();
        click(video, R.id.buy);
        Intent[] od = new Intent[1];
        waitFor("order", () -> (od[0] = shadowOf(video).getNextStartedActivity()) != null);
        Activity order = start(order_DetailsActicity.class, od[0]);
        System.out.println("ORDER " + ((TextView) order.findViewById(R.id.order_number)).getText() + " " + ((TextView) order.findViewById(R.id.pay_status)).getText() + " " + ((TextView) order.findViewById(R.id.teacher_name)).getText()+ " " + ((TextView) order.findViewById(R.id.all_price)).getText() + " rows=" + ((ListView) order.findViewById(R.id.listview)).getAdapter().getCount());
        picture(order, "order.png");
        click(video, R.id.guanzhu);
        idle(20);
        System.out.println("FOLLOW " + ((CheckBox) video.findViewById(R.id.guanzhu)).isChecked() + " " + ShadowToast.getTextOfLatestToast());

        feedbackActivity fb = start(feedbackActivity.class, null);
        click(fb, R.id.feedback_send);
        System.out.println("FB empty toast=" + ShadowToast.getTextOfLatestToast());
        type(fb, R.id.feedback_edit, "很好用");
        click(fb, R.id.feedback_send);
        waitFor("fb", fb::isFinishing);
        System.out.println("FB toast=" + ShadowToast.getTextOfLatestToast());

        final Object[] got = new Object[1];
        PickCityActivity.gethandler(new Handler() { public void handleMessage(Message m) { if (m.what == 1) got[0] = m.obj; } });
        PickCityActivity pc = start(PickCityActivity.class, null);
        ListView cl = (ListView) pc.findViewById(R.id.city_list);
        waitFor("cities", () -> cl.getAdapter() != null && cl.getAdapter().getCount() > 0);
        cl.performItemClick(null, 1, 1);
        idle(3);
        System.out.println("CITY=" + got[0] + " finishing=" + pc.isFinishing());

        Intent h = new Intent(); h.putExtra("chilrdID", "3");
        historyActivity hist = start(historyActivity.class, h);
        ((ViewPager) hist.findViewById(R.id.indent_viewpager)).setCurrentItem(1, false);
        idle(30);
        picture(hist, "menology.png");
        Intent r = new Intent(); r.putExtra("chirlds", "3,4");
        Activity rep = start(Report_Activity.class, r);
        idle(40);
        picture(rep, "report.png");
        Activity col = start(collectionActivity.class, null);
        idle(30);
        picture(col, "collection.png");
    }

    private static void picture(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/h4", name))) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
