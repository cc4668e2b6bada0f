/*
 * Drives a RecyclerView of a nested title tree. Each title row is indented by its scope level and
 * can report clicks through a listener. Because getItemViewType returns the position,
 * onCreateViewHolder gets the row position as viewType and builds a separate holder for every row.
 * It picks title_item when the entry has a next level (getHasNext() == 1) and titleteo_item
 * otherwise, and wires the click callback with that position. onBindViewHolder then only writes
 * the scope name into the holder's kemu text view.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.knowledgeActivity;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.bean.TitleBean;

import java.util.List;

public class MyBaseAdapter extends RecyclerView.Adapter<MyBaseAdapter.MyViewHolder> {
    private Context context;
    private List<TitleBean.DataBean> listdata;
    /**
     * The row inflated most recently by onCreateViewHolder.
     */
    private View inflate;
    private final int px50;

    public MyBaseAdapter(knowledgeActivity knowledgeActivity, List<TitleBean.DataBean> dataBeanlist) {
        this.context=knowledgeActivity;
        this.listdata=dataBeanlist;
        px50 = DensityUtil.px2dip(context, 50.0F);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        MyViewHolder viewHolder = null;
        // viewType is the row position here, so listdata.get(viewType) is that row's own entry.
        if (listdata.get(viewType).getHasNext() == 1) {
            Log.i("TAG", "getScopeLevel====" + listdata.get(viewType).getScopeLevel());
            inflate = View.inflate(context, R.layout.title_item,null);
            // The left padding in pixels is the scope level times 30. Example: level 2 gives 60px,
            // so deeper levels sit further right.
            inflate.setPadding(listdata.get(viewType).getScopeLevel()*30,0,0,0);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the rows
                    // were created still receives clicks.
                    if (mOnItemClickListener != null) {
                        // Reports viewType as the position, which is the row's index, because
                        // getItemViewType returns the position.
                        mOnItemClickListener.onItemClick(v, viewType);
                    }
                }
            });
            viewHolder = new MyViewHolder(inflate);
        } else {
            Log.i("TAG", "getScopeLevel====" + listdata.get(viewType).getScopeLevel());
            inflate = View.inflate(context, R.layout.titleteo_item,null);
            inflate.setPadding(listdata.get(viewType).getScopeLevel()*30,0,0,0);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,viewType);
                    }
                }
            });
            viewHolder = new MyViewHolder(inflate);
        }
        return viewHolder;
    }

    //设置对外的点击事件
    private setOnItemClickListener mOnItemClickListener = null;
    /**
     * Stores the single click listener; a later call replaces it, and null stops click reporting.
     */
    public void setOnItemClickListener(setOnItemClickListener l) {
        this.mOnItemClickListener = l;

    }
    //参数v 是被点击的View，position 是被点击的 item 位置
    public interface setOnItemClickListener {
        void onItemClick(View v, int position);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.kemu.setText(listdata.get(position).getScopeName());
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a view type of its own. onCreateViewHolder
        // depends on this to read its row's data, and holders are never reused across positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so the ids cannot tell rows apart.
        return 0;
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return listdata!=null?listdata.size():0;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView kemu;
        public MyViewHolder(View view) {
            super(view);
            // kemu must exist in both title_item and titleteo_item, because the same holder type
            // serves both layouts.
            kemu = (TextView) view.findViewById(R.id.kemu);
        }
    }
}
