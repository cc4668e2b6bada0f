/*
 * Renders course cards for the micro-video screen from Siboke entries and fills the teacher and
 * course fields of the shared card layout. This adapter does not act on a tap itself. Each card
 * stores its adapter position as its view tag during binding, and the single listener created with
 * the card reads that tag. The listener then passes the view and position to whichever
 * OnRecyclerViewItemClickListener is registered. The listener field is read on every tap, so a
 * listener set after the cards exist still receives clicks.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.microvideoActivity;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.model.bean.Siboke;

import java.util.List;

public class RecyclemoreCourse extends RecyclerView.Adapter<RecyclemoreCourse.MyViewHolder> {
    private Context conext;

    private List<Siboke.DataBean> data;

    public RecyclemoreCourse(microvideoActivity microvideoActivity, List<Siboke.DataBean> data) {
        this.conext = microvideoActivity;
        this.data = data;
    }

    @Override
    public RecyclemoreCourse.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(conext, R.layout.courserecycle_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        // The listener is attached once per created card, not on every bind. It depends on
        // onBindViewHolder having set the tag, because it casts that tag to Integer.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclemoreCourse.MyViewHolder holder, int position) {

        // The tag is refreshed on every bind so a recycled card reports its current position. For
        // example, a card rebound from position 3 to position 10 reports 10.
        holder.itemView.setTag(position);
        Siboke.DataBean dataBean = data.get(position);

        final Siboke.DataBean.TeacherBean teacher = dataBean.getTeacher();
      holder.courseDes.setText(dataBean.getCourseDes());
        holder.grade.setText(teacher.getGradeName());

        // A fixed prefix character is placed before the original price.
        holder.price.setText("\uffe5"+dataBean.getOriginalPrice());
        holder.subjectName.setText(teacher.getSubjectName());
        holder.courseName.setText(dataBean.getCourseName());
        holder.teacherDizhi.setText(teacher.getCityName());
        holder.teachername.setText(teacher.getRealName());
        Glide.with(conext).load(teacher.getHeadPic()).placeholder(R.drawable.user_au).into(holder.headpic);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return data!=null?data.size():0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headpic;

        private TextView teachername;


        private ImageView sex;

        private TextView teacherDizhi;

        private TextView grade;

        private TextView subjectName;

        private TextView courseName;


        private TextView price;
        private TextView courseDes;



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



    //define interface
    public interface OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position read from the card's tag when the tap happens.
         */
        void onItemClick(View view, int position);
    }


    /**
     * Stays null until setOnItemClickListener is called. Each call replaces the previous listener
     * and does not add another.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
