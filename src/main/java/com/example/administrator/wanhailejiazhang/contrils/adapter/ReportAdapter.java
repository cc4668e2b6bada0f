/*
 * Lists report entries as numbered rows. Each row shows a scope name, the number of related
 * questions, a wrong rate as a percentage, and a progress bar filled to that rate. A recycled row
 * is reused when the list widget supplies one, and every field is rewritten on each call so no
 * value carries over from a previous entry.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.ReportBean;

import java.util.ArrayList;

public class ReportAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<ReportBean> dataList;
    public ReportAdapter(Context context, ArrayList<ReportBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList!=null?dataList.size():0;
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
        if(convertView==null){
            inflate = View.inflate(context, R.layout.report_item2, null);
        }else{
            inflate = convertView;
        }
        TextView tv_number= (TextView) inflate.findViewById(R.id.tv_number);
        TextView tvCoursename = (TextView) inflate.findViewById(R.id.tv_coursename);
        TextView tvAboutnumber = (TextView) inflate.findViewById(R.id.tv_aboutnumber);
        TextView tvCuowu = (TextView) inflate.findViewById(R.id.tv_cuowu);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        ReportBean reportBean = dataList.get(i);
        // Rows are numbered from 1, so position 0 shows "1".
        tv_number.setText((i+1)+"");
        tvCoursename.setText(reportBean.getScopeName());
        // Puts the total question count between fixed text before and after it.
        tvAboutnumber.setText("\u4e0e"+reportBean.getTotalQuestion()+"\u9053\u9898\u76f8\u5173");
        // Shows the wrong rate with a fixed label before it and a percent sign after it.
        tvCuowu.setText("\u9519\u8bef\u7387: "+reportBean.getWrongLv()+"%");
        // The cast to int drops any fraction, so 37.8 fills the bar to 37. The bar's maximum comes
        // from the layout.
        progressBar.setProgress((int) reportBean.getWrongLv());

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
