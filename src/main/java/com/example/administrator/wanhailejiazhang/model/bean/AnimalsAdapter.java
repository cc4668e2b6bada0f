package com.example.administrator.wanhailejiazhang.model.bean;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the sticky-header lecture lists (Course_selector, HistoryPager): holds the lectures;
 * subclasses make and bind the rows and headers.
 */
public abstract class AnimalsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> items =
            new ArrayList<ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean>();

    public void addAll(Collection<? extends ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    public ViewVideo_Details.DataBean.CourseChapterLectureVosBean.LecturesBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
