/*
 * Lays out a teacher evaluation as exactly three fixed rows: a header at position 0, a label
 * summary at position 1 and a star rating at position 2. The view type equals the position, so
 * onCreateViewHolder picks each layout and holder class by that number. The label row is built
 * once, when its holder is created, from the label names and counts in the evaluation bean. The
 * star row is filled during binding from the bean's star number.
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

public class TeacherDetails_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These view type numbers double as positions, because getItemViewType returns the position.
     */
    int ITEM_TYPE_HEAD= 0;
    int ITEM_TYPE_TEXT= 1;
    int ITEM_TYPE_DAVIDING= 2;
    private Context context;
    private Course_evaluatebean course_evaluatebean;
    /**
     * Holds the star count parsed from the bean. It starts at 0 and keeps its last value when the
     * bean's string is empty.
     */
    private int startnumber;

    public TeacherDetails_adapter(Context context, Course_evaluatebean course_evaluatebean) {

        this.context = context;
        this.course_evaluatebean = course_evaluatebean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View inflate;
        if(viewType==ITEM_TYPE_HEAD){

            inflate = View.inflate(context, R.layout.ietm, null);
            holder = new HeadViewHolder(inflate);



        }else if(viewType==ITEM_TYPE_TEXT){


            // The two lists are filled in the same index order, so the name at index i pairs with
            // the count at index i.
            ArrayList<String> labslistName = new ArrayList<String>();

            ArrayList<String> lablesNumber = new ArrayList<String>();


            for (int i = 0; i <course_evaluatebean.getListteacher().size(); i++) {
                String lableName = course_evaluatebean.getListteacher().get(i).getLableName();
                labslistName.add(lableName);

            }
            for (int i = 0; i < course_evaluatebean.getListteacher().size(); i++) {
                int lableNum = course_evaluatebean.getListteacher().get(i).getLableNum();

                // Each count becomes a string, so 12 becomes "12".
                lablesNumber.add(lableNum+"");


            }

            // Evaluation_item builds the label view from the two lists, and its view field becomes
            // the row.
            Evaluation_item evaluation_item = new Evaluation_item(context, labslistName,lablesNumber);
            View view = evaluation_item.view;
            holder = new ItemTextAndImageHolder(view);




        }else if(viewType==ITEM_TYPE_DAVIDING){

            inflate = View.inflate(context, R.layout.item3, null);
            holder = new ItemDavidingViewHolder(inflate);






        }




        return  holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only the star row needs binding, because the header and label rows are complete when
        // they are created.
        if (position==2){



            String startNumber = course_evaluatebean.getStartNumber();

            // An empty string leaves startnumber unchanged. Any other value goes to
            // Integer.parseInt, which throws NumberFormatException if the text is not a plain
            // integer.
            if (!startNumber.equals("")){

                startnumber = Integer.parseInt(startNumber);
            }
            ItemDavidingViewHolder holder1 = (ItemDavidingViewHolder) holder;

               LinearLayout start_number = holder1.start_number;

            // Lights the first startnumber stars by swapping their image. For example, a value of
            // 3 changes children 0, 1 and 2, and the others keep the image from the layout.
            for (int j = 0; j < startnumber; j++) {

                ImageView imageView = (ImageView) start_number.getChildAt(j);
                imageView.setImageResource(R.drawable.icon_star_pre_xiangqing);
            }


        }


    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three to match the three view types.
        return  3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type.
        return position;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {


        public HeadViewHolder(View itemView) {
            super(itemView);

        }
    }
    public class ItemTextAndImageHolder extends RecyclerView.ViewHolder {


        public ItemTextAndImageHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds the container whose children are the star images.
     */
    public class ItemDavidingViewHolder extends RecyclerView.ViewHolder {
                  private LinearLayout start_number;

        public ItemDavidingViewHolder(View itemView) {
            super(itemView);

            start_number = (LinearLayout) itemView.findViewById(R.id.start_number);
        }
    }



}
