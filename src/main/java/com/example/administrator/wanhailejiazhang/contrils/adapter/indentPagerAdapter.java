/*
 * Builds one pull-to-refresh list page per tab, each tied to a pay status by its position in
 * PAY_STATUS. A page loads the logged-in user's orders as soon as it is created and again on every
 * pull. A tap on an order starts a second request for that order's details, whose answer is turned
 * into an order_Details and sent to order_DetailsActicity. All requests run asynchronously through
 * OkHttpUtils, and their callbacks use only the list and context captured when the page was built.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.order_DetailsActicity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.Indentbean;
import com.example.administrator.wanhailejiazhang.model.bean.Orderdetails;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;
import com.example.administrator.wanhailejiazhang.xlistview.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * indentActivity's tabs (全部, 已购买, 待支付): the user's own orders of that pay status
 * (Url.MYINDENT); tapping an order opens its details.
 */
public class indentPagerAdapter extends Mybasepager {
    /**
     * Indexed by tab position, so the tab titles must follow this order and number no more than
     * three: position 1 sends PAY_SUCCESS, position 2 sends PAY_NON.
     */
    public static final String[] PAY_STATUS = {"", "PAY_SUCCESS", "PAY_NON"};
    private Context context;
    private ArrayList<String> tabTitles;

    public indentPagerAdapter(Context context, ArrayList<String> tabTitles) {
        super(null, context);
        this.context = context;
        this.tabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    protected View getPage(int position) {
        // Each call inflates a fresh indent_item layout, so a page that is rebuilt loads its
        // orders again.
        View inflate = View.inflate(context, R.layout.indent_item, null);
        final XListView listview = (XListView) inflate.findViewById(R.id.listview);
        // Captured as final so the refresh listener sends the same status every time.
        final String payStatus = PAY_STATUS[position];
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDataFromNet(listview, payStatus);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // First load happens here, without waiting for a pull.
        getDataFromNet(listview, payStatus);
        return inflate;
    }

    private void getDataFromNet(final XListView listview, String payStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("payStatus", payStatus);
        // The user id is the one cached under "ID"; courseType is always sent empty.
        params.put("userId", CacheUtils.getString(context, "ID"));
        params.put("courseType", "");
        OkHttpUtils.post().url(Url.MYINDENT).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stops the pull indicator with false, where the success path passes true; the
                // list keeps whatever adapter it had.
                listview.stopRefresh(false);
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                listview.stopRefresh(true);
                final List<Indentbean.DataBean> data = JSON.parseObject(response, Indentbean.class).getData();
                // A new adapter replaces the old one on every successful load.
                listview.setAdapter(new IndentListAdapter(context, data));
                // The listener is set again with each load so it reads from this load's data list.
                // Example: tapping the row at position 3 looks up data.get(2).
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the list's header row.
                        getIndentDetails(data.get(position - 1).getSubOrderId() + "");
                    }
                });
            }
        });
    }

    /**
     * Asks Url.INDENTFY_JIEKOU for one order and copies its pay status, course, teacher and order
     * number into an order_Details before opening the details screen.
     */
    private void getIndentDetails(String subOrderId) {
        Map<String, String> params = new HashMap<>();
        params.put("subOrderId", subOrderId);
        OkHttpUtils.post().url(Url.INDENTFY_JIEKOU).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Orderdetails.DataBean data = JSON.parseObject(response, Orderdetails.class).getData();
                order_Details order_details = new order_Details();
                order_details.setIsbuying(data.getPayStatus());
                order_details.setCourseName(data.getCourseName());
                order_details.setTeacherName(data.getTeacherName());
                order_details.setOrderNum(data.getOrderNum());
                // Flattens every group's lectures into one list in response order, keeping only
                // name and price; two groups of two and three lectures give five rows.
                ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course = new ArrayList<>();
                for (Orderdetails.DataBean.ListsBean lists : data.getLists()) {
                    for (Orderdetails.DataBean.ListsBean.LectureListBean lecture : lists.getLectureList()) {
                        ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean lecturesBean = new ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean();
                        lecturesBean.setLectureName(lecture.getLectureName());
                        lecturesBean.setLecturePrice(lecture.getLecturePrice());
                        buyed_course.add(lecturesBean);
                    }
                }
                order_details.setBuyed_course(buyed_course);
                Intent intent = new Intent(context, order_DetailsActicity.class);
                // order_DetailsActicity reads this key with getSerializableExtra, so the key must
                // match. No total is set here, and that screen hides its total row when
                // getAll_price is null.
                intent.putExtra("order_course", order_details);
                context.startActivity(intent);
            }
        });
    }
}
