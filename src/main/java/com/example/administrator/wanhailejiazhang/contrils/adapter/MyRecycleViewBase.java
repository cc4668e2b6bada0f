/*
 * Gives each cell its own view type equal to its position, so onCreateViewHolder learns the
 * position through viewType and bakes it into a click listener made once per cell.
 * onBindViewHolder then fills in the subject name and a background from the drawable pool. The
 * click listener is read from the field at click time, so setOnItemClickListener works before or
 * after the cells are made.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.knowledgeActivity;
import com.example.administrator.wanhailejiazhang.model.bean.All_course;

import java.util.List;
import java.util.Random;

/**
 * Shows one cell per subject with its name over a background picked at random from Array. Clicks
 * report the cell position as a string.
 */
public class MyRecycleViewBase extends RecyclerView.Adapter<MyRecycleViewBase.MyViewHolder> {
    private Context context;
    private List<All_course.DataBean.SubjectsBean> list;

    /**
     * Takes the activity itself as the context used for inflating cells.
     */
    public MyRecycleViewBase(knowledgeActivity knowledgeActivity, List<All_course.DataBean.SubjectsBean> data) {
        this.context = knowledgeActivity;
        this.list = data;
    }

    //定义成员变量
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //定义接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the item position in decimal, for example "3" for the fourth cell.
         */
        void onItemClick(View view, String data);

    }


        /**
         * Background pool for the cells. The random pick can return any index from 0 to
         * Array.length - 1, so entries can be added or removed freely.
         */
        private int[] Array={R.drawable.beiji,
                R.drawable.beijin1,
                R.drawable.beijing2,
                R.drawable.beijing3,
                R.drawable.beijing4,
                R.drawable.beijing5,
                R.drawable.beijing7,
                R.drawable.beijing8};

        //定义一个set
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Setting null turns clicks into no-ops, since onClick checks the field.
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout parameters on the item layout's root
        // view.
        View view = View.inflate(context, R.layout.selector_course_item, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // viewType equals the item position
                    mOnItemClickListener.onItemClick(v, viewType + "");
                }
            }
        });
       return new MyViewHolder(view) ;
        }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.img.setText(list.get(position).getSubjectName());
        // nextInt(Array.length) yields 0 to length - 1; with the eight drawables, a draw of 6
        // gives beijing7. It needs at least one entry.
        Random random = new Random();
        // A new pick is made on every bind, so the same subject can get a different background
        // when it is bound again.
        holder.img.setBackgroundResource(Array[random.nextInt(Array.length)]);

    }

    /**
     * Each position is its own view type, so onCreateViewHolder receives the position as viewType
     * and its holders are never shared with other positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so later changes to it show once the adapter is
        // notified.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the cell's R.id.img TextView, which shows both the subject name and the random
         * background.
         */
        private TextView img;

        public MyViewHolder(View view) {
            super(view);

            img = (TextView) view.findViewById(R.id.img);
        }
    }
}
