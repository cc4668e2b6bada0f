/*
 * Inflates the evaluation layout and fills its tag cloud, handing TagCloudView.setTags the tag
 * texts together with numberlist.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;

import com.example.administrator.wanhailejiazhang.R;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class Evaluation_item {
    public View view;
    private Context context;
    private View inflate;
    private List<String> list;
    private List<String> numberlist;

    public Evaluation_item(Context context,ArrayList<String> list, List<String> numberlist) {
        this.context=context;
        this.numberlist=numberlist;
        this.list=list;
        // list and numberlist are stored before initView runs, because initData reads both while
        // building the view.
        view=initView();
    }
    private View initView(){
       inflate = View.inflate(context, R.layout.evaluation, null);
        initData();

        return inflate;
    }
    private void initData(){
        List<String> tags=new ArrayList<String>();
        // The tags are copied into a new list, so setTags gets a list separate from the caller's.
        tags.addAll(list);
        TagCloudView tag_cloud_view = (TagCloudView) inflate.findViewById(R.id.tag_cloud_view);
        tag_cloud_view.setTags(tags,context,numberlist);
    }
}
