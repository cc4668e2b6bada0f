/*
 * Shows a finished quiz's answer sheet as a five-column grid. An Answer object from the "course"
 * serializable extra supplies two lists. The first list feeds the grid adapter. The second
 * supplies question positions, which are collected into alreadycourse and logged.
 * SpaceItemDecoration adds the gaps between grid cells.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Myanswer_REcycleViewAdapter;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.bean.Answer;
import com.example.administrator.wanhailejiazhang.model.bean.Eachtopic;

import java.util.ArrayList;

public class answerActivity extends Activity {
    private ImageView return_button;
    private RecyclerView answer_recycleview;
    private ArrayList<Integer> list;

    private ArrayList<Eachtopic> listq;
    /**
     * Positions taken from the submitted-answer entries, filled by changesheetcolor in the same
     * order.
     */
    private ArrayList<Integer> alreadycourse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        alreadycourse = new ArrayList<>();
        // A missing "course" extra leaves answer null, and getDataFromIntent then fails on its
        // first call.
        Answer answer = (Answer) getIntent().getSerializableExtra("course");
        getDataFromIntent(answer);
        findView();
    }

    private void getDataFromIntent(Answer answer) {
        list = answer.getList();//已完成集合
        listq = answer.getListq();//最后提交答案集合

    }

    private void findView() {
        answer_recycleview = (RecyclerView) findViewById(R.id.answer_recycleview);
        return_button = (ImageView) findViewById(R.id.return_button);
        iniData();
    }

    private void iniData() {
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Myanswer_REcycleViewAdapter Myanswer_REcycleViewAdapter = new Myanswer_REcycleViewAdapter(this, list);
        // Five columns laid out top to bottom, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5,GridLayoutManager.VERTICAL,false);
        answer_recycleview.setLayoutManager(gridLayoutManager);
        answer_recycleview.setAdapter(Myanswer_REcycleViewAdapter);
        // The decoration gets the adapter so it can find the last item while computing offsets.
        answer_recycleview.addItemDecoration(new SpaceItemDecoration(this, 17, Myanswer_REcycleViewAdapter));
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changesheetcolor();
    }

    private void changesheetcolor() {
        //记录已做题目的位置
        for (int i = 0; i < listq.size(); i++) {
            // Positions are copied in listq order, and duplicate positions are kept.
            int posiction = listq.get(i).getPosiction();
            alreadycourse.add(posiction);

        }
        Log.e("LOG","打印做了题目的集合"+alreadycourse);
        for (int j = 0; j < 1; j++) {
            Log.e("LOG","打印的位置为--"+j);
        }
    }


    //设置间距
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, used as the top inset of every cell and, plus 18, as the left inset.
         */
        float mSpace;
        private Context context;
        private Myanswer_REcycleViewAdapter myanswer_REcycleViewAdapter;

        public SpaceItemDecoration(answerActivity context, int space, Myanswer_REcycleViewAdapter myanswer_REcycleViewAdapter) {
            this.mSpace = DensityUtil.px2dip(context, space);
            this.context = context;
            this.mSpace = space;
            this.myanswer_REcycleViewAdapter = myanswer_REcycleViewAdapter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemCount = myanswer_REcycleViewAdapter.getItemCount();
            int pos = parent.getChildAdapterPosition(view);
            outRect.top = (int) mSpace;
            outRect.bottom = 0;
            outRect.right = 0;
            outRect.left = 0;

            if (pos != itemCount - 1) {
                outRect.left = (int) mSpace + 18;
            }
            if (pos == 9) {
                outRect.left = (int) mSpace + 18;
            }
        }

    }
}
