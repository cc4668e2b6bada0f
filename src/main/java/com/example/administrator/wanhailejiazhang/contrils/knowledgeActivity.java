/*
 * Lets the user pick up to three leaf topics from a subject's topic tree and hands the picks back
 * to whatever opened the screen. A first post to the subject-list endpoint fills a horizontal
 * strip of subjects and at once loads the top-level topics of the first one; tapping a subject
 * clears the tree and the picks and reloads. The tree is a flat ListView over topNodes, the rows
 * shown in order, while allNodes caches every child fetched so far. Tapping a branch either
 * toggles it from that cache or fetches its children, and the shared LEVEL flag tells the response
 * handler whether the rows are top level or children of treeNode.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyBaseAdapter;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyRecycleViewBase;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.All_course;
import com.example.administrator.wanhailejiazhang.model.bean.TitleBean;
import com.example.administrator.wanhailejiazhang.model.bean.seletest;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.example.administrator.wanhailejiazhang.view.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;

public class knowledgeActivity extends Activity {


    private MyListview sencondlistview;
    private RecyclerView recycleview;
    private All_course all_course;
    private int subjectId1;
    private String subjectId;
    private String userid;
    private ImageView img;
    private TreeViewAdapter treeViewAdapter;
    private TreeViewItemClickListener treeViewItemClickListener;
    private TitleBean.DataBean treeNode;
    private MyBaseAdapter myBaseAdapter;
    private ListView expandable_listview;
    /**
     * Rows currently shown, in display order; children sit right after their parent, so an index
     * here is also the list position.
     */
    private ArrayList<TitleBean.DataBean> topNodes;
    /**
     * Every child row fetched so far, tagged with its parent's scopeId; reopening a branch that is
     * cached here needs no new request.
     */
    private ArrayList<TitleBean.DataBean> allNodes;
    /**
     * 1 means the next topic response is a top-level list to append to topNodes; 2 means it holds
     * the children of treeNode. Any row tap sets 2, loading a subject sets 1.
     */
    private int LEVEL=1;
    private int level =1;
    private List<TitleBean.DataBean> listdata;
    private boolean isexst;
    /**
     * Taken from the subject-list response and put into the parameter map built in
     * getTitleFromNet.
     */
    private String scopeVolumn;
    /**
     * List position of the last tapped row; children are inserted after it and a collapse scans
     * from the row below it.
     */
    private int positioning;
    private ProgressBar progressbar;
    /**
     * From the "Tag" intent extra; when true the picks go to searchActivity by name only,
     * otherwise a seletest message goes to handler1.
     */
    private boolean ismorecourse;
    private TextView queren;
    /**
     * Chosen leaf rows, at most three; emptied when another subject is tapped.
     */
    private ArrayList<TitleBean.DataBean> collect_list;
    private ProgressDialog dialog;
    /**
     * Static, so shared by every instance; getHandler must have set it before the confirm button
     * takes the non-Tag path.
     */
    private static Handler handler1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        // The dialog stays up until the first topic response arrives, though the user may cancel
        // it.
        dialog = ProgressDialog.show(this,
                null, "页面加载中，请稍后..");
        dialog.setCancelable(true);
        topNodes = new ArrayList<>();
        allNodes = new ArrayList<>();
        treeViewAdapter = new TreeViewAdapter();
        treeViewItemClickListener = new TreeViewItemClickListener();
        ismorecourse = getIntent().getBooleanExtra("Tag",false);
        collect_list = new ArrayList<>();

        // Must run before iniData, which sets a listener on img and whose callbacks use the list
        // view and progress bar.
        findView();
        // The cached "ID" becomes the userId in every request.
        userid = CacheUtils.getString(this, "ID");
        iniData();
    }

    /**
     * Stores the handler in the static field; the last call wins across all instances.
     */
    public static void getHandler(Handler handler){
        handler1=handler;
    }
    private void iniData() {

        String url = Url.ALL_TOTAL_URL + "/question/scope/subjectList";

        getDataFromNet(url);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




    }

    /**
     * Posts userId as a form field; on success the body goes to progressData, on failure only a
     * toast is shown and the loading dialog stays up.
     */
    private void getDataFromNet(String url) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",userid);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(knowledgeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                Log.e("LOG", json);
                progressData(json);
            }

        });
    }

    /**
     * Parses the subject list, keeps scopeVolumn and loads the first subject's topics before the
     * strip is wired, so the tree fills without a tap. An empty subjects list makes get(0) throw.
     */
    private void progressData(String json) {
        all_course = JSON.parseObject(json, All_course.class);
        scopeVolumn = all_course.getData().getScopeVolumn();
        final List<All_course.DataBean.SubjectsBean> subjects = all_course.getData().getSubjects();
        MyRecycleViewBase myRecycleViewBase = new MyRecycleViewBase(knowledgeActivity.this, subjects);
        subjectId = subjects.get(0).getSubjectId() + "";
        showFrist(subjectId);
        myRecycleViewBase.setOnItemClickListener(new MyRecycleViewBase.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                Log.e("LOG", "点击的条目为" + data);

                int i=0;
                  // data is parsed as the index into subjects, e.g. "2" selects the third subject.
                  i = Integer.parseInt(data);

                // Hidden again in either callback of getTitleFromNet.
                progressbar.setVisibility(View.VISIBLE);
                subjectId1 = subjects.get(i).getSubjectId();
                knowledgeActivity.this.subjectId = subjectId1 + "";


                LEVEL = 1;
                level = 1;
                // The picks belong to the subject shown; a subject tap starts them anew.
                collect_list.clear();

                showTitle(knowledgeActivity.this.subjectId);


            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(knowledgeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(myRecycleViewBase);
        recycleview.addItemDecoration(new SpaceItemDecoration(knowledgeActivity.this, 30, myRecycleViewBase));
        OverScrollDecoratorHelper.setUpOverScroll(recycleview, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
    }

    /**
     * Unlike showTitle it does not clear topNodes or allNodes, so it relies on them being empty,
     * as they are right after onCreate.
     */
    private void showFrist(String s) {
        LEVEL = 1;
        String URL_TITLE = Url.ALL_TOTAL_URL + "question/scope/scopeList";
        addUrl(URL_TITLE, 0, s, userid);

    }

    private void showTitle(String subjectId) {


        topNodes.clear();
        allNodes.clear();
        LEVEL = 1;
        String URL_TITLE = Url.ALL_TOTAL_URL + "question/scope/scopeList";

        addUrl(URL_TITLE, 0, subjectId, userid);
    }

    /**
     * Builds base/parent/subject/user; e.g. parent 0, subject 5, user 12 gives URL_TITLE +
     * "/0/5/12". Parent 0 asks for the top level, a scopeId asks for that topic's children.
     */
    private void addUrl(String URL_TITLE, int i, String subjectId, String userId) {

        String URl = URL_TITLE + "/" + i + "/" + subjectId + "/" + userId;
        Log.e("LOG", "请求科目的地址_-" + URl);
        getTitleFromNet(URl);
    }

    private void getTitleFromNet(String uRl) {
        Map<String, String> params = new HashMap<>();
        params.put("scopeVolumn", scopeVolumn);
        // An empty cached ID becomes "0" in the field, so URLs built later by addUrl carry "0".
        if (userid.equals("")) {
            userid = "0";
        }
        params.put("userId", userid);

        OkHttpUtils.postString().url(uRl).content("examplename").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Log.e("LOG", "选择科目失败的原因" + e.toString());
            }

            // Success hides the bar, applies the rows through progressDatatitle, then dismisses
            // the loading dialog.
            @Override
            public void onResponse(String json) {


                Log.i("TAG", "得到的JSon为==" + json);
                progressbar.setVisibility(View.GONE);

                progressDatatitle(json);
                dialog.dismiss();

            }
        });
    }

    /**
     * Applies the topic list according to LEVEL as it stands when the response arrives, not when
     * the request was sent.
     */
    private void progressDatatitle(String json) {

        TitleBean titleBean = JSON.parseObject(json, TitleBean.class);
        List<TitleBean.DataBean> listdata = titleBean.getData();


        switch (LEVEL) {
            case 1: {


                // Appended rather than replaced, so a reload needs topNodes cleared first; the
                // adapter and click listener are then attached.
                topNodes.addAll(listdata);
                expandable_listview.setAdapter(treeViewAdapter);
                expandable_listview.setOnItemClickListener(treeViewItemClickListener);

            }
            break;
            case 2: {
                int i = 0;
                while (i < listdata.size()) {

                    // Tags each child with the tapped row's scopeId so later expansions can find
                    // it in allNodes.
                    listdata.get(i).setParentID(treeNode.getScopeId());// 给二级菜单的获取id赋值
                    i++;
                }
                allNodes.addAll(listdata);


                if (treeNode.isExpand()) {

                    treeNode.setIsExpand(false);

                    ArrayList<TitleBean.DataBean> elementsToDel = new ArrayList<>();
                    i = (positioning + 1);
                    // Removes the run of following rows with a deeper scopeLevel; e.g. tapped row
                    // 2 at level 1, rows 3 and 4 at level 2, row 5 at level 1 removes rows 3 and
                    // 4, along with any open grandchildren in that run.
                    while (i < topNodes.size() && treeNode.getScopeLevel() < topNodes.get(i).getScopeLevel()) {

                        elementsToDel.add(topNodes.get(i));
                        i++;
                    }
                    topNodes.removeAll(elementsToDel);
                    expandable_listview.setOnItemClickListener(treeViewItemClickListener);
                    treeViewAdapter.notifyDataSetChanged();

                } else {
                    treeNode.setIsExpand(true);
                    i = 1;
                    // Children go in right after the node, in allNodes order: the first at
                    // positioning+1, the next at positioning+2. Their expand flag is reset because
                    // a collapse may have removed their shown descendants while leaving the flag
                    // set.
                    for (TitleBean.DataBean e : allNodes) {

                        if (e.getParentID() == treeNode.getScopeId()) {
                            e.setIsExpand(false);
                            topNodes.add(positioning + i, e);
                            i++;
                        }


                    }
                    expandable_listview.setOnItemClickListener(treeViewItemClickListener);
                    treeViewAdapter.notifyDataSetChanged();

                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Toggles treeNode locally with the same collapse and expand steps as progressDatatitle when
     * allNodes already holds a child of it; otherwise requests the children with the node's
     * scopeId as parent, and LEVEL, already 2, routes the response to the child branch.
     */
    private void getdataFromLocal() {
        int i = 1;
        for (TitleBean.DataBean e : allNodes) {

            if (e.getParentID() == treeNode.getScopeId()) {
                isexst=true;
                break;
            }
            i++;


        }
        if (isexst) {

            // isexst is a field, so it is reset here to start false on the next tap.
            isexst=false;
            if (treeNode.isExpand()) {

                treeNode.setIsExpand(false);

                ArrayList<TitleBean.DataBean> elementsToDel = new ArrayList<>();
                i = (positioning + 1);
                while (i < topNodes.size() && treeNode.getScopeLevel() < topNodes.get(i).getScopeLevel()) {

                    elementsToDel.add(topNodes.get(i));
                    i++;
                }
                topNodes.removeAll(elementsToDel);
                expandable_listview.setOnItemClickListener(treeViewItemClickListener);
                treeViewAdapter.notifyDataSetChanged();

            } else {
                treeNode.setIsExpand(true);
                i = 1;
                for (TitleBean.DataBean e : allNodes) {

                    if (e.getParentID() == treeNode.getScopeId()) {
                        e.setIsExpand(false);
                        topNodes.add(positioning + i, e);
                        i++;
                    }


                }
                expandable_listview.setOnItemClickListener(treeViewItemClickListener);
                treeViewAdapter.notifyDataSetChanged();

            }

            } else {


            // No cached children: the node's own subject and scopeId build the request.
            int subjectId = treeNode.getSubjectId();
            int scopeId = treeNode.getScopeId();
            String URL_TITLE = Url.ALL_TOTAL_URL + "question/scope/scopeList";

            addUrl(URL_TITLE, scopeId, subjectId + "", userid);
        }

    }




    /**
     * Any tap sets LEVEL to 2 and records the row; rows with hasNext 1 are branches to open or
     * close, all others are leaves toggled in and out of collect_list.
     */
    public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            LEVEL = 2;
            positioning = position;
            treeNode = (TitleBean.DataBean) treeViewAdapter.getItem(position);


            if (treeNode.getHasNext() == 1) {


                getdataFromLocal();

            } else {

                if (treeNode.isSelectored()) {

                    treeNode.setSelectored(false);
                    collect_list.remove(treeNode);
                } else {

                    // A fourth pick is refused with a dialog and the row stays unselected.
                    if (collect_list.size() < 3) {
                        collect_list.add(treeNode);
                        treeNode.setSelectored(true);
                    }else {
                        dialog("最多只能选三个");
                    }


                }
                    // Redraws so the leaf's selected state shows.
                    treeViewAdapter.notifyDataSetChanged();

            }


        }
    }


    /**
     * Renders topNodes directly, so any change to that list needs notifyDataSetChanged. Every call
     * inflates a fresh view, title_item for branches and titleteo_item for leaves.
     */
    public class TreeViewAdapter extends BaseAdapter {

        /**
         * Left padding per level beyond the first: level 1 gets 0, level 3 gets 60.
         */
        private int indentionBase = 30;


        public ArrayList<TitleBean.DataBean> getTopNodes()
        {
            return topNodes;
        }
        public ArrayList<TitleBean.DataBean> getAllNodes()
        {
            return allNodes;
        }


        @Override
        public int getCount() {
            return topNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return topNodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TitleBean.DataBean element = topNodes.get(position);
            View inflate;

            if (element.getHasNext() == 1) {
                inflate = View.inflate(knowledgeActivity.this, R.layout.title_item, null);
            } else {
                inflate = View.inflate(knowledgeActivity.this, R.layout.titleteo_item, null);
            }

            ImageView img = (ImageView) inflate.findViewById(R.id.img);
            TextView kemu = (TextView) inflate.findViewById(R.id.kemu);


            int level = element.getScopeLevel();
            // The left padding makes the indent; top, right and bottom are copied from the icon
            // view.
            inflate.setPadding(indentionBase * (level - 1), img.getPaddingTop(), img.getPaddingRight(),
                    img.getPaddingBottom());

                kemu.setText(element.getScopeName());
            // Branches show a right arrow when closed and a down arrow when open; leaves show
            // their pick state through the icon's selected state.
            if (element.getHasNext() == 1 && !element.isExpand()) {
                img.setImageResource(R.drawable.icon_arrows);
            } else if (element.getHasNext() == 1 && element.isExpand()) {
                img.setImageResource(R.drawable.icon_arrows_down);
            } else if (element.getHasNext() != 1) {

                if (element.isSelectored()) {
                    img.setSelected(true);
                } else {

                    img.setSelected(false);
                }


            }



            return inflate;
        }
    }
    /**
     * Shows the message in dialog_item's text view; no buttons are added here.
     */
    protected void dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this,R.layout.dialog_item,null);
        TextView text = (TextView) inflate.findViewById(R.id.text);
        text.setText(message);
        builder.setView(inflate);
        builder.show();
    }

    /**
     * Binds the views, then attaches the confirm button's listener through setData.
     */
    private void findView() {
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        img = (ImageView) findViewById(R.id.img);
        expandable_listview = (ListView) findViewById(R.id._listview);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        queren = (TextView) findViewById(R.id.queren);
        setData();

    }

    /**
     * With nothing picked only a dialog shows. With Tag set the names go to
     * searchActivity.getmorecourse; otherwise names and scopeIds in pick order, plus the current
     * subjectId and userid, go in a seletest sent as message 1 to handler1. Both paths close the
     * screen.
     */
    private void setData() {
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (collect_list.size() == 0) {

                    dialog("还没有选题");


                } else {

                    if (ismorecourse == true) {
                        ismorecourse=false;
                        ArrayList<String> listname = new ArrayList<>();

                        for (int i = 0;i<collect_list.size();i++) {

                            listname.add(collect_list.get(i).getScopeName());
                        }
                        searchActivity.getmorecourse(listname);
                        collect_list.clear();
                        listname.clear();
                        finish();


                    } else {
                        ismorecourse=false;
                        ArrayList<String> listname = new ArrayList<>();
                        ArrayList<String> listscopeId = new ArrayList<>();

                        for (int i = 0; i<collect_list.size();i++) {
                            listname.add(collect_list.get(i).getScopeName());//选中课程名
                            listscopeId.add(collect_list.get(i).getScopeId() + ""); //选中课程名ID
                        }

                        seletest seletest1 = new seletest(subjectId, userid, listname, listscopeId);
                        Message msg = new Message();
                        msg.obj = seletest1;
                        msg.what=1;
                        handler1.sendMessage(msg);
                        finish();

                    }


                }





            }
        });
    }
}
