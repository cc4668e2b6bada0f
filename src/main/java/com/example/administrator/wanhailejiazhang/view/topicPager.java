/*
 * Shows one question of a paper. The constructor inflates the layout and attaches the option click
 * handler, and the caller then calls iniData to load the question by topic, user and paper-user
 * relation ID. progressData fills the option list and turns the question HTML into text and an
 * image; when isTest is false it also shows the user's answers and the answer analysis. Picking an
 * option posts an Eachtopic progress list on EventBus once and uploads the chosen option text.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MyListViewAdapter;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.EachTitleean;
import com.example.administrator.wanhailejiazhang.model.bean.Eachtopic;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class topicPager {

    private TextView biaoti;
    private String src;
    private ImageView img;
    private MyListview listview;
    private MyListViewAdapter myListViewAdapter;
    private ImageView answerpic;
    private TextView answer_text;
    private String topicID;
    private TextView ansermianshu;
    public View view;
    private Context context;
    private ArrayList<String> titlecont;
    private TextView title_all;
    private Eachtopic eachtopic;
    /**
     * Guards the EventBus post so the list is published only on this pager's first option click.
     */
    private boolean ispost=false;
    private String userId;
    private int paperUserRelationId;
    private int paperID;
    private int topicPosition;
    private boolean isTest;
    private String answer;
    /**
     * The same list instance is posted, so items added on later clicks appear in the object that
     * subscribers already received.
     */
    private final ArrayList<Eachtopic> eachtopicsList;

    public topicPager(Context context, Integer topicId, String userId, int paperUserRelationId, int paperID, int topicPosition, boolean isTest) {
        this.context = context;
        // initView only inflates views and sets listeners, so it can run before the fields below
        // are assigned. Those fields are read later, in click and network callbacks.
        view = initView();
        this.topicID=String.valueOf(topicId);//接收题目的ID
        this.userId=userId;//用户ID
        this.paperUserRelationId=paperUserRelationId;
        this.paperID=paperID;//试卷的ID
        this.topicPosition=topicPosition;
        titlecont = new ArrayList<>();
        eachtopicsList = new ArrayList<>();
        this. isTest=isTest;

    }

    private View initView() {
        //视卷上的Testandtest1_item
        View view = View.inflate(context, R.layout.testandtest1_item, null);
        //内容
        findView(view);
        listview = (MyListview) view.findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The Eachtopic is created once, with true and topicPosition, and every click adds
                // that same object again, so three clicks leave three references to it.
                if(eachtopic==null){
                    eachtopic = new Eachtopic(true, topicPosition);//决定对应让位置上的ISTRUE为TRUE
                }
                eachtopicsList.add(eachtopic);
                if(ispost==false){
                    EventBus.getDefault().post(eachtopicsList);//将用户所做的题目的数据进行传递
                    ispost=true;

                }

                TextView  selector_text = (TextView) view.findViewById(R.id.selector_text);
                CharSequence text = selector_text.getText();
                String s_issue=text.toString();
                Log.e("LOG","得到选项的内容为-----"+s_issue);
               // Each visible row whose text equals the clicked one is disabled and its text is
               // uploaded as the answer. Every other row is re-enabled, so only the latest choice
               // stays disabled.
               for(int i=0;i<listview.getChildCount();i++){
                     TextView  text1 = (TextView) listview.getChildAt(i).findViewById(R.id.selector_text);
                    Log.e("LOG","循环选项的内容为"+text1.getText().toString());
                    if(s_issue.equals(text1.getText().toString())){
                        text1.setEnabled(false);
                        answer = text1.getText().toString();
                        Uploadanswersfor_Net();

                    }else {
                        text1.setEnabled(true);
                    }
               }
            }
        });
        return view;
    }
    //上传所选的答案
    private void Uploadanswersfor_Net() {
        // Sent as form parameters: paper ID, topic ID, chosen answer text, relation ID and user
        // ID. A successful reply is only logged.
        String url1 = Url.ALL_TOTAL_URL + "/question/paper/makeNext";
        Map<String, String> params = new HashMap<String, String>();
        params.put("paperId",""+paperID);
        params.put("topicId",topicID);
        params.put("ans",answer);
        params.put("paperUserRelationId",""+paperUserRelationId);
        params.put("userId",userId);
        Log.e("LOG","params=="+params);


        OkHttpUtils.post()
                .url(url1)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
// A failed upload shows the dialog with a fixed message.
dialog("网络连接错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("LOG",response);

                    }
                });
    }

    /**
     * Shows a dialog whose only content is the dialog_item layout with the given text; no buttons
     * are added.
     */
    protected void dialog(String neirong_item) {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View view=View.inflate(context, R.layout.dialog_item, null);
        TextView text= (TextView) view.findViewById(R.id.text);
        text.setText(neirong_item);
        builder.setView(view);
        builder.show();//显示
    }

    private void findView(View view) {
        biaoti = (TextView) view.findViewById(R.id.biaoti);
        img = (ImageView) view.findViewById(R.id.img);

        //答案的布局
        answerpic = (ImageView) view.findViewById(R.id.answerpic);
        answer_text = (TextView) view.findViewById(R.id.answer_text);
        ansermianshu = (TextView) view.findViewById(R.id.ansermianshu);
    }

    /**
     * Must be called after construction, because the constructor does not start loading.
     */
    public void iniData() {
        getDatafromNet();
    }

    private void getDatafromNet() {
        // The path order is topic ID, user ID, relation ID. A failed request is ignored and leaves
        // the page empty.
        String url=Url.ALL_TOTAL_URL + "/question/paper/loadTopic/"+topicID+"/"+userId+"/"+paperUserRelationId;
        Log.e("LOG","得到每一道题的请求地址为--"+url);
        OkHttpUtils
                .postString()
                .url(url)
                .content("demouser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String Json) {
                        Log.e("LOG","得到每一道题的i请求数据"+Json);
                        progressData(Json);
                    }
                });
    }

    /**
     * 得到了网络数据之后利用FastJson进行解析
     * @param json
     */
    private void progressData(String json) {
        EachTitleean eachTitleean = JSON.parseObject(json, EachTitleean.class);
        //解析得到ABCD的内容
       List<EachTitleean.DataBean.OptionsBean> options = eachTitleean.getData().getOptions();
        // The option rows come straight from the parsed options, and a new adapter replaces any
        // earlier one.
        myListViewAdapter = new MyListViewAdapter(context,options);
        listview.setAdapter(myListViewAdapter);
        //得到题目的内容
        String questionContent = eachTitleean.getData().getQuestionContent();
        parseHtml(questionContent);


        //显示答案的说明
        if (isTest==false){
            // In review mode the user's answers are joined after the prefix with no separators, so
            // ["A","C"] shows the prefix followed by AC, and a null list shows only the prefix.
            // This local answer is separate from the field that Uploadanswersfor_Net sends.
            String answer="答案为: ";
           EachTitleean.DataBean data = eachTitleean.getData();
            List<String> userAns = data.getUserAns();
            if(userAns!=null){
                for(int i=0;i<userAns.size();i++){
                    answer = answer + userAns.get(i);
                }
            }
            answer_text.setText(answer);
            String answerAnalysis = data.getAnswerAnalysis();
            parseHtmlanswer(answerAnalysis);
        }


    }
//解析答案
    private void parseHtmlanswer(String answerAnalysis) {
        // Collects the text of every span inside a p element, in document order and without
        // separators, into ansermianshu, then loads the last img src into answerpic.
        Document doc = Jsoup.parse(answerAnalysis);
        Elements paragraphs = doc.getElementsByTag("p");
        StringBuilder builder=new StringBuilder("");
        for (Element e:paragraphs){
            Elements spans = e.getElementsByTag("span");
            for (Element i:spans){
                String html = i.text();
                builder.append(html);
            }
        }
        ansermianshu.setText(builder.toString());
        //设置图片
        Elements imgl = doc.getElementsByTag("img");
        // Resetting src keeps an image from the question HTML from being reused. With no img tag,
        // src stays null when it is handed to Glide.
        src = null;
        for (Element element:imgl){
            src = element.attr("src");
        }
        Glide.with(context)
                .load(src)
                .into(answerpic);

    }

    //解析题干
    private void parseHtml(String questionContent) {
        // Uses the same extraction as parseHtmlanswer, applied to the question: span text goes
        // into biaoti and the last img src into img.
        Document doc = Jsoup.parse(questionContent);
        Elements paragraphs = doc.getElementsByTag("p");
        //XMl里面的TEXTVIEW
        StringBuilder builder=new StringBuilder("");
        // Text outside span elements, and spans outside p elements, is not collected.
        for (Element e:paragraphs){
            Elements spans = e.getElementsByTag("span");
            for (Element i:spans){
                String html = i.text();
                builder.append(html);
            }
        }
        biaoti.setText(builder.toString());

        //设置图片
        Elements imgl = doc.getElementsByTag("img");
        src = null;
        for (Element element:imgl){
            src = element.attr("src");
        }
        Glide.with(context)
                .load(src)
                .into(img);
    }



}
