/*
 * Loads a user's viewing records from the server and lists them grouped by day under sticky date
 * headers. The constructor inflates the layout and finds the list, creates the key and record
 * lists, then starts the request. The response callback walks every key of the data object and
 * turns each entry of that key's array into a LecturesBean record. It then calls Netdata, which
 * binds the records to the nested AnimalsHeadersAdapter. That adapter groups rows by the date
 * prefix of createTime and shows the last eight characters of createTime next to recordName.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.AnimalsAdapter;
import com.example.administrator.wanhailejiazhang.model.bean.DividerDecoration;
import com.example.administrator.wanhailejiazhang.model.bean.FullyLinearLayoutManager;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPager {
    public View view;
    private Context context;
    /**
     * Sent as the userId parameter of the record request.
     */
    private String chilrdID;
    private RecyclerView recyclerview;
    /**
     * Keys of the response's data object, in iteration order; each key names an array of records.
     */
    private ArrayList<String> list;
    /**
     * Records from all keys, appended key by key; this is the only data Netdata gives the adapter.
     */
    private final ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> tiempBeanAll;
    public HistoryPager(Context context, String chilrdID) {
        this.context=context;
        this.chilrdID=chilrdID;
        // intView only finds the list, so it can run before the lists below exist; initData must
        // run last because the response appends to both lists.
        view =intView();
        list = new ArrayList<String>();
        tiempBeanAll = new ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean>();
        initData();
    }
    private void initData(){
        getDataFromNet();


    }

    private void getDataFromNet() {
        String url = Url.ALL_TOTAL_URL + "tbUserRecord/getUserRecord/";
        Map<String, String> params = new HashMap<>();
        params.put("userId", chilrdID);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only shows a toast; Netdata is not called, so the list
                        // gets no adapter.
                        Toast.makeText(context, "数据加载失败，请检查网络是否异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            // A missing or non-object data field leaves both lists empty, and
                            // Netdata still binds an empty adapter.
                            if (dataObject!=null){
                                Iterator<String> keys = dataObject.keys();

                                while (keys.hasNext()){
                                    list.add(keys.next());
                                }
                                for (int j = 0; j < list.size(); j++) {
                                    JSONArray jsonArray = dataObject.optJSONArray(list.get(j));
                                    // Keys whose value is not an array are skipped.
                                    if (jsonArray!=null){
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject objects = jsonArray.getJSONObject(i);
                                            ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean tiempBean = new ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean();
                                            // courseTime is read with getString, which throws
                                            // JSONException when the field is absent; that stops
                                            // all parsing, and the records already added are kept.
                                            tiempBean.setCourseTime(objects.getString("courseTime"));
                                            tiempBean.setCreateTime(objects.optString("createTime"));
                                            tiempBean.setId(objects.optInt("id"));
                                            tiempBean.setRecordName(objects.optString("recordName"));
                                            tiempBean.setUserId(objects.optInt("userId"));
                                            tiempBeanAll.add(tiempBean);
                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the list is bound whether parsing finished
                        // or stopped early.
                        Netdata();
                    }
                });
    }

    private void Netdata() {
        AnimalsHeadersAdapter adapter =new AnimalsHeadersAdapter();
        adapter.addAll(tiempBeanAll);//传入课程数据
        recyclerview.setAdapter(adapter);
        FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Headers come from getHeaderId, so adjacent records with the same day id share one
        // header.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerview.addItemDecoration(headersDecor);
        recyclerview.addItemDecoration(new DividerDecoration(context));


    }
    public View intView(){
        View view=View.inflate(context,R.layout.historypager_item,null);
       recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    public class AnimalsHeadersAdapter extends AnimalsAdapter<AnimalsHeadersAdapter.MyViewHolder> implements StickyRecyclerHeadersAdapter<AnimalsHeadersAdapter.MyViewHoldertwo> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.menoloy_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            // Row holders are marked non-recyclable.
            myViewHolder.setIsRecyclable(false);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // createTime must have at least eight characters; the last eight are shown as the
            // time, e.g. "hh:mm:ss" from a "YYYY-MM-DD hh:mm:ss" value.
            String createTime = getItem(position).getCreateTime();
            int length = createTime.length();
            String substring = createTime.substring(length - 8, length);
            String recordName = getItem(position).getRecordName();
            holder.tv_name.setText(recordName);
            holder.tv_time.setText(substring);

        }

        @Override
        public long getHeaderId(int position) {
            // Day id: the first ten characters with the hyphens removed, parsed as a number, so
            // "YYYY-MM-DD ..." gives YYYYMMDD. A shorter string, or any other non-digit in that
            // prefix, throws.
            String createTime = getItem(position).getCreateTime();
            String substring = createTime.substring(0, 10);
            substring=substring.replace("-","");
            return Long.parseLong(substring);
        }

        @Override
        public MyViewHoldertwo onCreateHeaderViewHolder(ViewGroup parent) {
            View view = View.inflate(context, R.layout.head, null);
            MyViewHoldertwo myViewHoldertwo = new MyViewHoldertwo(view);
            return myViewHoldertwo;
        }

        @Override
        public void onBindHeaderViewHolder(MyViewHoldertwo holder, final int position) {
            TextView head = holder.head;
            String createTime = getItem(position).getCreateTime();
            // The header text is the same ten-character prefix, with the hyphens kept.
            String substring = createTime.substring(0, 10);
            head.setText(substring);
        }
        class MyViewHoldertwo extends RecyclerView.ViewHolder {
            private TextView head;

            public MyViewHoldertwo(View item) {
                super(item);
                head = (TextView) item.findViewById(R.id.head);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_time;
            private TextView tv_name;
            public MyViewHolder(View item) {
                super(item);
                tv_time = (TextView) item.findViewById(R.id.tv_time);
                tv_name = (TextView) item.findViewById(R.id.tv_name);
            }
        }
    }
}
