/*
 * RecyclerView adapter for a course search result list: each row shows a course's description, its
 * price with a ￥ prefix, and its name. Click handling works in two steps. onBindViewHolder stores
 * the row position as the item view's tag. The listener attached in onCreateViewHolder reads that
 * tag back and forwards it to whatever listener setOnItemClickListener registered.
 */
package com.example.administrator.wanhailejiazhang.model.bean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.searchActivity;

import java.util.List;

public class RecyclesearchCourse extends RecyclerView.Adapter<RecyclesearchCourse.MyViewHolder> {
    private Context conext;
    private List<SearchCoursebean.DataBean> data;
    private RecyclesearchCourse.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Stores the caller's list reference, not a copy, so getItemCount and onBindViewHolder always
     * read its current contents.
     */
    public RecyclesearchCourse(searchActivity activity, List<SearchCoursebean.DataBean> data) {
        this.conext = activity;
        this.data = data;


    }

    @Override
    public RecyclesearchCourse.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied to the row.
        View view = View.inflate(conext, R.layout.courserecycle_item,null);
        final    MyViewHolder  myViewHolder = new MyViewHolder(view);
        // One listener per created holder; it reads the position from the tag at click time rather
        // than capturing it, because the holder is reused for other positions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setOnItemClickListener is called are ignored.
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick(v,(int)v.getTag());
                }

            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Reset on every bind because the holder is recycled; the click listener unboxes this
        // Integer, so the tag must be set before any click can happen.
        holder.itemView.setTag(position);//必须实用itemview，要不然无效
        SearchCoursebean.DataBean dataBean = data.get(position);
        holder.courseDes.setText(dataBean.getCourseDes());
        // A realPrice of 99 is shown as "￥99".
        holder.price.setText("￥"+dataBean.getRealPrice());
        holder.courseName.setText(dataBean.getCourseName());
    }
    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position);
    }
    //供activity调用
    public void setOnItemClickListener(RecyclesearchCourse.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return data != null ? data.size() : 0;
    }

    /**
     * Caches the row's view lookups once per holder, so binding avoids calling findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView courseDes;
        private TextView price;
        private TextView courseName;
        private CircleImageView headpic;
        private TextView teachername;
        private ImageView sex;
        private TextView teacherDizhi;
        private TextView grade;
        private TextView subjectName;
        public MyViewHolder(View item) {
            super(item);
            headpic = (CircleImageView) item.findViewById(R.id.headpic);
            teachername = (TextView) item.findViewById(R.id.teachername);
            sex = (ImageView) item.findViewById(R.id.sex);
            teacherDizhi = (TextView) item.findViewById(R.id.teacher_dizhi);
            grade = (TextView) item.findViewById(R.id.grade);

            subjectName = (TextView) item.findViewById(R.id.subject_name);
            courseName = (TextView) item.findViewById(R.id.courseName);
            price = (TextView) item.findViewById(R.id.price);
            courseDes = (TextView) item.findViewById(R.id.courseDes);


        }
    }
}
