/*
 * Backs a list widget with child entries and shows each entry's nick name in a single text row.
 * The text color depends on whether the entry reports itself as selected, so a caller changes the
 * highlight by flipping that flag in the shared list and then notifying the adapter.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.parentindentActivity;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;

import java.util.ArrayList;

public class PoppintwindowAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<ChirldBean.DataBean> data;
    /**
     * Keeps the caller's list by reference, so changes made to it appear once the adapter is
     * notified.
     */
    public PoppintwindowAdapter(parentindentActivity parentindentActivity, ArrayList<ChirldBean.DataBean> data) {
        this.context = parentindentActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View inflate;
        // A recycled row is reused when one is passed in, and a new row is inflated from the item
        // layout only when none is.
        if(convertView==null){
            inflate = View.inflate(context, R.layout.poping_item, null);
        }else{
            inflate = convertView;
        }
        ChirldBean.DataBean dataBean = data.get(i);
        TextView tv_name = ((TextView) inflate.findViewById(R.id.tv_name));
            // The color is set in both branches because a recycled row may still hold the other
            // state's color.
            if (dataBean.isselector()){
                tv_name.setTextColor(context.getResources().getColor(R.color.material_luse));
            }else{
                tv_name.setTextColor(context.getResources().getColor(R.color.material_huise));
            }


        tv_name.setText(dataBean.getNickName());
        return  inflate;
    }



    @Override
     public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored and never passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
     }
}
