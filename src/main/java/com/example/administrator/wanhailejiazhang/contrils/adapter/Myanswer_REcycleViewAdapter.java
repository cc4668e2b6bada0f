/*
 * Binds each stored question position to an answer_sheet_item cell that shows its one-based
 * number; the cells have no click handling.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

import java.util.ArrayList;

/**
 * answerActivity's answer sheet: one cell per answered question (list holds their positions), showing its number.
 */
public class Myanswer_REcycleViewAdapter extends RecyclerView.Adapter<Myanswer_REcycleViewAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Integer> list;

    public Myanswer_REcycleViewAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters on the root view of the item
        // layout are not applied.
        View inflate = View.inflate(context, R.layout.answer_sheet_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions are zero-based and shown one-based: a stored 4 displays "5".
        holder.answer_number.setText((list.get(position) + 1) + "");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView answer_number;

        public MyViewHolder(View item) {
            super(item);
            answer_number = (TextView) item.findViewById(R.id.answer_number);
        }
    }
}
