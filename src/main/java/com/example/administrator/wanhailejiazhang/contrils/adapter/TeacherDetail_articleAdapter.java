/*
 * Shows one teacher description string as a single-item list so it can sit in a RecyclerView. The
 * count is fixed at one, and every bind writes the same string into the text view of the inflated
 * layout.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;

public class TeacherDetail_articleAdapter extends RecyclerView.Adapter<TeacherDetail_articleAdapter.MyViewHolder> {

    private Context context;
    private String teacherDec;

    public TeacherDetail_articleAdapter(Context context, String teacherDec) {
        this.context = context;
        this.teacherDec = teacherDec;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = View.inflate(context, R.layout.webview, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Every bind writes the same string, because the adapter holds only one value.
        holder.viewById.setText(teacherDec);

    }

    @Override
    public int getItemCount() {
        // There is exactly one row whatever the text holds, even when it is empty.
        return 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView viewById;
        public MyViewHolder(View item) {
            super(item);

            // Looks up the text view once per holder.
            viewById = (TextView) item.findViewById(R.id.text);
        }
    }
}
