/*
 * Pages through a set of questions. It reads a seletest from the "title" extra, builds one
 * topicPager per topic id, and shows them in a ViewPager driven by swipes and left/right buttons,
 * with a progress bar and a counter. isTest decides which extra fields are copied and whether the
 * answer-card and submit buttons appear. Answered topics arrive through EventBus as lists of
 * Eachtopic and pile up in listcourse, which the answer card packs into an Answer for
 * answerActivity. The activity registers in onCreate and unregisters in onDestroy.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyTestViewpagerAdapter;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.bean.Answer;
import com.example.administrator.wanhailejiazhang.model.bean.Eachtopic;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;
import com.example.administrator.wanhailejiazhang.view.topicPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * topic:精选课程做题详情页面
 */
public class newtestActivity extends Activity {
    /**
     * When true, every shared field is copied and the answer and submit buttons are shown. When
     * false, only topicIds and paperUserRelationId are copied, and the buttons are hidden.
     */
    private boolean isTest;//判断跳转的是答题页面还是作业页面
    private seletest title;    //bean类

    //公差共享的的参数
    private String difficulty;
    private String subjectId;
    private int paperUserRelationId;
    /**
     * Stays 0 when isTest is false, yet is still passed to every topicPager.
     */
    private int paperID;
    /**
     * Index of the page on screen, updated both by onPageSelected and by the arrow buttons.
     */
    public int positionto = 0;
    private ArrayList<topicPager> topicList;//视图数组
    /**
     * Grows with every EventBus post; entries are appended without removing duplicates.
     */
    private ArrayList<Eachtopic> listcourse;//精选课程各自的主题列表

    //是做作业页面的参数
    private ArrayList<String> scopeId;//学科分阶段智能选题测试
    private ArrayList<Integer> topicIds;//选择题目id
    private String userId;

    private ProgressBar progressBar;
    private ViewPager viewpagerTest;
    private TextView number;
    private TextView title_all;
    private ImageView right;
    private ImageView left;

    private ImageView submit;
    private ImageView return_button;
    private ImageView ansner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        listcourse = new ArrayList<>();
        // Registered before any pager is built, so events posted from pages reach onEvent.
        EventBus.getDefault().register(this);
        userId = CacheUtils.getString(newtestActivity.this, "ID");
        //..判断跳转
        title = (seletest) getIntent().getSerializableExtra("title");
        isTest = title.getisTest();//测试标示

        if (isTest) {    //..true=选题页面 false=智能作业跳转页面
            proGressgetIntent();

        } else {
            //公共数据-正常跳转
            topicIds = title.getTopicIds();
            paperUserRelationId = title.getPaperUserRelationId();

        }
        findView();
    }


    //topicPager答题后传来的已做题目
    @Subscribe
    public void onEvent(ArrayList<Eachtopic> eachtopics) {
        // EventBus calls this for each posted ArrayList of Eachtopic, on the posting thread by
        // default.
        listcourse.addAll(eachtopics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void proGressgetIntent() {
        //公共数据-点击选题跳转测试页面
        difficulty = title.getDifficulty();
        scopeId = title.getScopeId();
        subjectId = title.getSubjectId();
        topicIds = title.getTopicIds();
        paperUserRelationId = title.getPaperUserRelationId();
        paperID = title.getPaperID();  //..做提交测试传给后台

    }

    private void findView() {

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewpagerTest = (ViewPager) findViewById(R.id.viewpager_test);
        number = (TextView) findViewById(R.id.number);       //..当前的题目数
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        left = (ImageView) findViewById(R.id.left);
        ansner = (ImageView) findViewById(R.id.ansner);       //..答案
        submit = (ImageView) findViewById(R.id.submit);
        right = (ImageView) findViewById(R.id.right);
        // Shows the total in the form "/5", while number shows the current page.
        title_all = (TextView) findViewById(R.id.title_all);     //..题目的长度

        //..返回键
        return_button = (ImageView) findViewById(R.id.return_button);
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isTest) {   //..isTest=true代表需要显示答案和提交按钮
            ansner.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            ansner.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        }

        iniData();
    }

    private void iniData() {
        // The maximum equals the topic count, so with 5 topics the last page, index 4, sets
        // progress 5 of 5.
        progressBar.setMax(topicIds.size());
        topicList = new ArrayList<>();

        //..app首页面选题的内容
        title_all.setText("/" + topicIds.size());
        //初始化页面
        for (int i = 0; i < topicIds.size(); i++) {
            // Each pager gets its index i, so pager positions match ViewPager positions; topicIds
            // must not be empty, because the first pager is read next.
            topicPager testPager = new topicPager(newtestActivity.this, topicIds.get(i), userId, paperUserRelationId, paperID, i, isTest);
            topicList.add(testPager);
        }
        // ..设置第一个显示
        topicList.get(0).iniData();

        // The first page was initialized just above because ViewPager does not call onPageSelected
        // for the initial item 0.
        MyTestViewpagerAdapter viewpagerAdapter = new MyTestViewpagerAdapter(newtestActivity.this, viewpagerTest, topicList);
        viewpagerTest.setAdapter(viewpagerAdapter);
        viewpagerTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//..点击下一个
                // Keeps the arrow buttons in step when the user swipes.
                positionto = position;
                progressBar.setProgress(position + 1);
                // Runs again each time a page is selected, including when it is revisited.
                topicList.get(position).iniData();
                number.setText(position + 1 + "");
                // Writes the one-based number into the pager's text2 label, so index 2 shows "3.".
                TextView topic_number = (TextView) topicList.get(position).view.findViewById(R.id.text2);
                topic_number.setText((position + 1) + ".");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //作业或者课程的点击提交按钮
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(newtestActivity.this, submitActivity.class);
                // The same seletest goes on as "dcourse", and this screen finishes so going back
                // skips it.
                intent.putExtra("dcourse", title);
                startActivity(intent);
                finish();
            }
        });

        //答题卡
        ansner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> done = new ArrayList<>();
                // Collects each answered topic's getPosiction value; Answer carries both these
                // positions and the full Eachtopic list.
                for (Eachtopic eachtopic : listcourse) {
                    done.add(eachtopic.getPosiction());
                }
                Answer answer = new Answer();
                answer.setList(done);
                answer.setListq(listcourse);
                Intent intent = new Intent(newtestActivity.this, answerActivity.class);
                intent.putExtra("course", answer);
                startActivity(intent);
            }
        });

        // ..精选课程测试下一页选题按钮
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last page, nothing advances: with 5 topics and positionto 4 it stays at
                // item 4 and shows "5".
                if (positionto >= topicIds.size() - 1) {//..当显示的条目大于数据长度，设置不跳转到下一页面
                    viewpagerTest.setCurrentItem(topicIds.size() - 1);
                    number.setText(topicIds.size() + "");
                } else {//..设置下一个
                    positionto = positionto + 1;
                    // setCurrentItem also fires onPageSelected, which then sets the same position
                    // and counter.
                    viewpagerTest.setCurrentItem(positionto);
                    number.setText((positionto + 1) + "");
                }

            }
        });
        // ..精选课程测试左一页选题按钮
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first page, nothing moves back: the pager stays on item 0 and shows "1".
                if (positionto <= 0) {  //..当显示的条目小于0，设置不跳转到左一页面
                    viewpagerTest.setCurrentItem(0);
                    number.setText(1 + "");
                } else {
                    positionto = positionto - 1;
                    viewpagerTest.setCurrentItem(positionto);
                    number.setText((positionto + 1) + "");
                }

            }
        });
    }

}
