/*
 * Lists test records from Userrecord.DataBean in text_item rows. Each row shows the creation time
 * with a "测试" prefix and puts the test's scope names into the TextView children of the donetest
 * layout. A null list counts as empty, and reused rows are cleared before they are filled.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.Userrecord;

import java.util.List;

public class MyrecycleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and overwritten on every getView call, so it refers to the row returned most
     * recently.
     */
    public View view;
    private List<Userrecord.DataBean> data;

    public MyrecycleAdapter(Context mtestcontext, List<Userrecord.DataBean> datas) {

        this.context = mtestcontext;
        this.data = datas;
    }

    @Override
    public int getCount() {
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its old texts until the clearing loop below.
        if (convertView==null){
            view = View.inflate(context, R.layout.text_item,null);
        }else {
            view=convertView;
        }
        TextView testtime = (TextView) view.findViewById(R.id.testtime);
        TextView correctrate = (TextView) view.findViewById(R.id.accuracy);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.donetest);

        // The time label is "测试" followed by the bean's creation time as returned.
        Userrecord.DataBean dataBean = data.get(position);

        //测试的创建时间
        testtime.setText("测试"+dataBean.getCreateTime());

        // Names fill the children of donetest in order, emptied first for a reused row. The layout
        // must have at least as many TextView children as there are names, or getChildAt returns null.
        for(int index=0;index<linearLayout.getChildCount();index++){
            ((TextView) linearLayout.getChildAt(index)).setText("");
        }
        // With 4 children and 2 names, children 0 and 1 get the names, and children 2 and 3 keep
        // the blank text from the clearing loop.
        for(int index=0;index<dataBean.getScopeNames().size();index++){
            //准备数据
            TextView childAt = (TextView) linearLayout.getChildAt(index);
            childAt.setText(dataBean.getScopeNames().get(index));

        }

        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observer!=null){
            // A null observer would make the base observable throw, so it is skipped.
            super.unregisterDataSetObserver(observer);

        }

    }
}
