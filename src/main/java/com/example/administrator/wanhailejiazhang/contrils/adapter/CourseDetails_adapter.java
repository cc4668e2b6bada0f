/*
 * Drives a RecyclerView with exactly three fixed rows for a course detail screen. getItemViewType
 * returns the position, so row 0 is a header layout, row 1 is a label grid, and row 2 is a star
 * rating row. The label grid is built once, in onCreateViewHolder, from the evaluation bean's
 * label list. The star count is parsed from the bean in the constructor and applied in
 * onBindViewHolder. With evaluate true each label shows its count; otherwise the count slots are
 * filled with empty strings.
 */
package com.example.administrator.wanhailejiazhang.contrils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.bean.Course_evaluatebean;
import com.example.administrator.wanhailejiazhang.view.Evaluation_item;

import java.util.ArrayList;

public class CourseDetails_adapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{

    private Context context;
    private Course_evaluatebean course_evaluatebean;
    /**
     * Whether the label grid shows per-label counts (true) or blank count slots (false).
     */
    private final boolean evaluate;
    /**
     * These values match positions 0, 1 and 2, because getItemViewType returns the position
     * itself.
     */
    int ITEM_TYPE_HEAD=0;
    int ITEM_TYPE_TEXT=1;
    int ITEM_TYPE_DAVIDING=2;
    /**
     * Stays 0 when the bean's star string is empty, so no stars are lit.
     */
    private int starNumber;

    public CourseDetails_adapter(Context context, Course_evaluatebean course_evaluatebean,boolean evaluate) {
        this.context = context;
        this.course_evaluatebean = course_evaluatebean;
        this.evaluate = evaluate;
        String startNumber = course_evaluatebean.getStartNumber();
        // Only an empty string is checked: any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException in the constructor.
        if (!startNumber.equals("")){
            starNumber = Integer.parseInt(startNumber);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder =null;
        // Each view type appears at only one position, so every holder is created for one row and
        // never shared between rows.
        if (viewType==ITEM_TYPE_HEAD) {
            View inflate = View.inflate(context, R.layout.ietm, null);
            viewHolder = new HeadViewHolder(inflate);
        }else if (viewType==ITEM_TYPE_TEXT) {
            ArrayList<String> textlist = new ArrayList<>();
            ArrayList<String> differList = new ArrayList<>();
            // Label names and count strings are built in parallel lists of the same length, one
            // entry per label, and Evaluation_item gets both.
            for(int i=0;i<course_evaluatebean.getList().size();i++)
            {
                textlist.add(course_evaluatebean.getList().get(i).getLableName());
            }
            if (evaluate) {
                for (int i = 0; i < course_evaluatebean.getList().size(); i++) {
                    differList.add(course_evaluatebean.getList().get(i).getLableNum() +"");
                }
            }else {
                // With evaluate off, empty strings keep differList the same length as textlist.
                for (int i = 0; i < course_evaluatebean.getList().size(); i++) {
                    differList.add("");
                }
            }
            Evaluation_item evaluation_item = new Evaluation_item(context,textlist,differList);
            View view = evaluation_item.view;
            viewHolder = new ItemTextAndImageHolder(view);
        }else if (viewType==ITEM_TYPE_DAVIDING){
            View inflate = View.inflate(context, R.layout.item3, null);
            viewHolder = new ItemDavidingViewHolder(inflate);
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the star row needs binding; the header is static and the label grid was filled when
        // its holder was created. Because view type equals position, the holder at position 2 is
        // always an ItemDavidingViewHolder, so the cast holds.
        if (position==2) {
            ItemDavidingViewHolder viewHolder = (ItemDavidingViewHolder) holder;
            LinearLayout start_number = viewHolder.start_number;
                // Example: starNumber 4 lights children 0 to 3 of start_number. A value larger
                // than the layout's child count makes getChildAt return null and the cast call
                // fail.
                for (int j = 0; j < starNumber; j++) {
                    //点亮星星
                    ((ImageView) start_number.getChildAt(j)).setImageResource(R.drawable.icon_star_pre_xiangqing);
                }
            }
            }
    @Override
    public int getItemCount() {
        // Always three rows, whatever the bean holds.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder{


        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
    public class ItemTextAndImageHolder extends RecyclerView.ViewHolder{

        public ItemTextAndImageHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemDavidingViewHolder extends RecyclerView.ViewHolder{

        LinearLayout start_number;
        public ItemDavidingViewHolder(View itemView) {
            super(itemView);
          // start_number must be a LinearLayout whose children are ImageViews, one per star.
          start_number = (LinearLayout) itemView.findViewById(R.id.start_number);
        }
    }
}
