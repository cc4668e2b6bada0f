/*
 * Lists the lectures from ViewVideo_Details lecture beans, showing each lecture's name and price
 * in an order_details_item row. A null list counts as empty.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.ViewVideo_Details;

import java.util.ArrayList;

public class Myorder_DetailsAdapter extends BaseAdapter {

    /**
     * Holds the row view of the latest getView call and is the view returned from it. getView sets
     * it anew before each use, so no state carries between calls.
     */
    private View inflate;
    private Context context;
    private ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course;

    public Myorder_DetailsAdapter(Context context,  ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> buyed_course) {
        this.context = context;
        this.buyed_course = buyed_course;
    }

    @Override
    public int getCount() {
        return buyed_course!=null?buyed_course.size():0;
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

        // A recycled row is reused as is; the name and price are then overwritten.
        if(convertView==null){
            inflate = View.inflate(context, R.layout.order_details_item,null);
        }else {
            inflate=convertView;

        }
        TextView course_nme = (TextView) inflate.findViewById(R.id.course_nme);

        //时间
        TextView courseTime = (TextView) inflate.findViewById(R.id.course_time);
        TextView price = (TextView) inflate.findViewById(R.id.price);
        course_nme.setText(buyed_course.get(position).getLectureName());
        // Joining with "" turns the price into text. If the price is an int, setText(int) would
        // instead look it up as a string resource id.
        price.setText(""+buyed_course.get(position).getLecturePrice());
        return inflate;

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer would make the base observable throw, so it is skipped.
        if(observer!=null){
            super.unregisterDataSetObserver(observer);

        }

    }
}
