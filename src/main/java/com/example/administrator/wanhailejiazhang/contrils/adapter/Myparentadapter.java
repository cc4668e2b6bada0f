/*
 * Fills a RecyclerView with exactly 8 fixed mygradview_item rows and has no data source. Each
 * position is its own view type, so onCreateViewHolder knows the position and passes it as a
 * string to the listener registered through setOnItemClickListener. The field is read at click
 * time, so a listener set after the views exist still takes effect, and a null listener makes
 * clicks do nothing.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

public class Myparentadapter extends RecyclerView.Adapter<Myparentadapter.MyViewHolder> {

    private Context context;

    public Myparentadapter(Context parent) {

        this.context = parent;

    }

    //定义成员变量
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //定义接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the clicked position as a decimal string, from "0" to "7".
         */
        void onItemClick(View view, String data);
    }

    //定义一个set
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Passing null turns click reporting off.
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.mygradview_item, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // viewType equals the item position
                    mOnItemClickListener.onItemClick(v, viewType + "");
                }
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Because each position is its own view type, a holder created for position 7 is only ever
        // bound at position 7. The GONE therefore never reaches another row, and no branch
        // resetting it is needed.
        if (position == 7) {
            holder.sing.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position keeps holders from being shared between positions, and it is what
        // gives the click handler its position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 8;
    }

    /**
     * Caches the row's three child views, found once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView name;
        private TextView sing;

        public MyViewHolder(View view) {
            super(view);

            head = (ImageView) view.findViewById(R.id.head);
            name = (TextView) view.findViewById(R.id.name);
            sing = (TextView) view.findViewById(R.id.sing);
        }
    }

}
