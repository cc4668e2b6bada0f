/*
 * Builds a lecture-selection list for a course: every chapter's lectures are flattened into one
 * list and grouped under sticky chapter headers, with a price and checkbox on each row. The
 * constructor stores the video player and chapter data. initData then puts a placeholder first,
 * fills the nested AnimalsHeadersAdapter, and attaches the layout manager, header decoration,
 * divider and header touch listener. Tapping a row loads that lecture's video id into the player.
 * Each checkbox state is kept per adapter position in hashMap, while checkBoxHashMap and itemCount
 * expose the bound checkboxes and item count through public fields.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.AnimalsAdapter;
import com.example.administrator.wanhailejiazhang.model.bean.CourseDetails_base;
import com.example.administrator.wanhailejiazhang.model.bean.DividerDecoration;
import com.example.administrator.wanhailejiazhang.model.bean.FullyLinearLayoutManager;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Course_selector extends CourseDetails_base {

    public RecyclerView recyclerView;
    /**
     * Flattened rows: index 0 is the placeholder, followed by each chapter's lectures in chapter
     * order; adapter positions index into this list.
     */
    public ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> courseList;
    private List<ViewVideo_Details.DataBean.CourseChapterLectureVosBean> list;
    /**
     * Checked state per adapter position, written by the checkbox listener and read back on bind;
     * a position missing from the map keeps the checkbox's inflated state.
     */
    private HashMap<Integer,Boolean> hashMap;
    /**
     * Latest CheckBox bound at each position; binding the same position again overwrites the
     * entry.
     */
    public HashMap<Integer,CheckBox> checkBoxHashMap;
    private RelativeLayout checkAll;
    private ImageView selector;
    private TextView confirm;
    public int itemCount;
    private int layoutPosition;
    private ViewVideo_Details.DataBean data;
    public AnimalsHeadersAdapter adapter;
    private IjkVideoView videoView;

    public Course_selector(Context context, List<ViewVideo_Details.DataBean.CourseChapterLectureVosBean> data, IjkVideoView videoView) {
        super(context);
        this.videoView=videoView;
        courseList=new ArrayList<>();
        list =data ;
        Log.e("LOG","list=="+ list);
        hashMap=new HashMap<>();
        checkBoxHashMap =new HashMap<>();
        // initData uses recyclerView, which only initView's findView assigns, so the layout must
        // already be inflated here.
        initData();
    }
    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.coursedetail, null);
        findView(inflate);
        return inflate;
    }
    private void initData() {
        // Placeholder row at position 0 with chapter id 1; the bind methods hide its row and its
        // header.
        ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean zhixiangbeab=new ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean();
        zhixiangbeab.setChapterId(1);
        courseList.add(zhixiangbeab);
        // With null chapter data, only the placeholder is kept, and no adapter, decoration or
        // listener is attached.
        if (list!=null){
            for (int i=0;i<list.size();i++){
                List<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> list2 = list.get(i).getLectures();
                courseList.addAll(list2);
            }
            adapter =new AnimalsHeadersAdapter();
            adapter.addAll(courseList);//传入课程数据
            recyclerView.setAdapter(adapter);
            FullyLinearLayoutManager linearLayoutManager=new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The decoration is final so the observer below can invalidate its cached headers when
            // the adapter reports a change.
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecor);
            recyclerView.addItemDecoration(new DividerDecoration(context));
            StickyRecyclerHeadersTouchListener touchListener =
                    new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
            recyclerView.addOnItemTouchListener(touchListener);
            //adapter注册监听器，数据有变化的时候invalidateHeaders
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        }
    }

    public class AnimalsHeadersAdapter extends AnimalsAdapter<AnimalsHeadersAdapter.MyViewHolder> implements StickyRecyclerHeadersAdapter<AnimalsHeadersAdapter.MyViewHoldertwo> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Refreshed each time a row view is created, which happens for each row laid out
            // because the holders are not recyclable.
            Course_selector.this.itemCount = AnimalsHeadersAdapter.this.getItemCount();
            Log.i("TAG", "得到的长度为=" + Course_selector.this.itemCount);
            View inflate = View.inflate(context, R.layout.courseteo_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            // A non-recyclable holder keeps the checkbox and listeners it was bound with, rather
            // than being reused for another position.
            myViewHolder.setIsRecyclable(false);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.viewdieo_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video id is read at click time for the bound position and given to the
                    // player as a decimal string: 42 becomes "42".
                    final int videoId = getItem(position).getVideoId();
                    String video = videoId+ "";
                    videoView.setVid(video);
                }
            });
            // Position 0 is the placeholder, so its whole row view is hidden.
            if (position == 0) {
                holder.item1.setVisibility(View.GONE);
            }
            String name = getItem(position).getLectureName();
            holder.knowledgePoint.setText(name);
            CheckBox isbuy = holder.isbuy;
            double lecturePrice = getItem(position).getLecturePrice();
            holder.price.setText("单价: "+lecturePrice);
            checkBoxHashMap.put(position, isbuy);
            Boolean aBoolean = hashMap.get(position);
            // setChecked runs before this bind attaches its listener, so restoring a saved value
            // does not write back into hashMap through that listener.
            if (aBoolean!=null){
                isbuy.setChecked(aBoolean);
            }
            holder.isbuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //根据开关状态设置事件;
                    hashMap.put(position, isChecked);
                }
            });
        }

        @Override
        public long getHeaderId(int position) {
            // Adjacent rows with the same chapter id share one sticky header; the placeholder's id
            // is 1.
            return getItem(position).getChapterId();
        }

        @Override
        public MyViewHoldertwo onCreateHeaderViewHolder(ViewGroup parent) {
            View view = View.inflate(context, R.layout.coursettwo_item, null);
            MyViewHoldertwo myViewHoldertwo = new MyViewHoldertwo(view);
            return myViewHoldertwo;
        }

        @Override
        public void onBindHeaderViewHolder(MyViewHoldertwo holder, final int position) {
            TextView head = holder.head;
        // The header at position 0 belongs to the placeholder and is hidden, though its text is
        // still set below.
        if (position == 0) {
            head.setVisibility(View.GONE);
        }
        String chapterName = getItem(position).getChapterName();
        head.setText(chapterName);
        }



        class MyViewHoldertwo extends RecyclerView.ViewHolder {
            private TextView head;
            public MyViewHoldertwo(View item) {
                super(item);
                head = (TextView) item.findViewById(R.id.head);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private CheckBox isbuy;
            private TextView knowledgePoint;
            private TextView time;
            private TextView price;
            private TextView buyed;
            public View item1;
            private LinearLayout viewdieo_all;
            public MyViewHolder(View item) {
                super(item);
                item1 = item;
                isbuy = (CheckBox) item.findViewById(R.id.isbuy);
                knowledgePoint = (TextView) item.findViewById(R.id.knowledge_point);
                time = (TextView) item.findViewById(R.id.time);
                price = (TextView) item.findViewById(R.id.price);
                buyed = (TextView) item.findViewById(R.id.buyed);
                viewdieo_all = (LinearLayout) item.findViewById(R.id.viewdieo_all);
            }

        }
    }

    private void findView(View inflate) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        setData();
    }

    private void setData(){

    }

}
