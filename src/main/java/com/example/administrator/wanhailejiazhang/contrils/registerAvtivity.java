/*
 * Registers a new account in three network steps driven by user taps. The get-code button checks
 * the phone number and posts it to the code endpoint, and a "1" flag in the reply sets GETCODE.
 * regist_button, a public method taking a View that nothing in this class calls, requires GETCODE
 * before it posts the number and typed code to the validate endpoint. Only when that reply's flag
 * is "1" does the callback re-read the phone and password fields and post them to the register
 * endpoint. A successful registration opens Information_completeActivity with the returned data
 * string. A progress bar is shown while each request is in flight.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class registerAvtivity extends Activity {
    private String flag1;
    private String msg1;
    private RelativeLayout relative;
    private TextView text;
    private EditText edPhonename;
    private EditText code;
    private Button getcode;
    private EditText password;
    private Button rigistbutton;
    private String phone;
    private GoogleApiClient client;
    private boolean ISREGIST=false;
    private String url;
    private String flag;
    private String msg;
    private String data;
    /**
     * Starts false and becomes true once the server accepts a code request; nothing sets it back
     * to false. After one success, later register taps go straight to validation even if the
     * number field has changed.
     */
    private boolean GETCODE=false;
    private ImageView return_button;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_avtivity);
        findView();
        iniData();

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }
    //判断手机号码是否正确
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven digits: a three-digit prefix from the listed ranges, then eight
        // more digits, anchored at both ends. Example: "13800000000" matches via 13[0-9], while
        // "12000000000" fails because no alternative starts with 12. In 15[^4,\\D] the class
        // excludes '4', ',' and any non-digit, so 150–153 and 155–159 pass and 154 does not.
        Pattern p = Pattern
                .compile("^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    private void iniData() {
        return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭注册页
                finish();
            }
        });
        //获取验证码
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码的地址
                String url = Url.ALL_TOTAL_URL + "/mobile/user/code";
                getdataFromNet(url);
            }



        });
    }

    private void getdataFromNet(String url){

        // The number is stored in the phone field because getdataFromNetcode later checks this
        // stored value rather than its own argument.
        phone = edPhonename.getText().toString();//得到手机号码
        boolean mobileNO = isMobileNO(phone);//判断号码确否合法
        // The single | evaluates both sides. An empty string also fails the pattern, so an empty
        // field reaches the dialog through either test.
        if (TextUtils.isEmpty(phone)|mobileNO==false){
            dialog("您输入的号码有误!");
        }else {//得到数据
            progressbar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();

            params.put("username", phone);//传递过去的手机号码

            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(registerAvtivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    Log.e("LOG",e.toString());

                }

                @Override
                public void onResponse(String response) {
                    //将数据解析
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when a key is missing, which lands in the catch. flag1
                        // and msg1 are fields, so after a failed parse they keep their previous
                        // values, which are null before any reply. "1".equals(null) is false, so a
                        // first unreadable reply takes the else branch.
                        flag1 = jsonObject.getString("flag");
                        msg1 = jsonObject.getString("msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ("1".equals(flag1)) {
                        Toast.makeText(registerAvtivity.this, msg1, Toast.LENGTH_SHORT).show();
                        GETCODE=true;
                    }else {
                        Toast.makeText(registerAvtivity.this, msg1, Toast.LENGTH_SHORT).show();
                    }

                    progressbar.setVisibility(View.GONE);
                }
            });
        }


    }
    /**
     * Refuses to validate until a code request has succeeded. The number and code passed on are
     * read from the fields at tap time.
     */
    public void regist_button(View view) {
        if(!GETCODE){
            dialog("您还没有成功获取验证码!");
        }else {
            String verifyCode = code.getText().toString();
            String username = edPhonename.getText().toString();

            //将手机验证码传过去判断
            judgeCode(verifyCode,username);
        }
    }
    /**
     * The parameter order flips here: this method receives (code, phone) and passes (phone, code),
     * matching getdataFromNetcode's (username, verifyCode).
     */
    private void judgeCode(String code,String phone){
        //判断的地址
        String url = Url.ALL_TOTAL_URL + "/mobile/user/validateCode";
        getdataFromNetcode(url,phone,code);
    }
    private void getdataFromNetcode(String url,String username,String verifyCode){
        // The format check uses the phone field saved by the code request, not the username
        // argument. An empty code shows the fixed showdialog layout instead of a text dialog.
        boolean mobileNO = isMobileNO(phone);//判断号码确否合法
        if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(verifyCode)|mobileNO==false){
            showdialog();
        }else{
            progressbar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();

            params.put("username", username);//传递过去的手机号码
            params.put("verifyCode", verifyCode);//验证码

            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressbar.setVisibility(View.GONE);
                    registshowdialog();

                }

                @Override
                public void onResponse(String response) {
                    //验证码不正确时不注册
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns "" for a missing flag, so any reply without an
                        // explicit "1" stops here. The server's message is shown and no
                        // registration request is made.
                        if (!"1".equals(jsonObject.optString("flag"))) {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(registerAvtivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        progressbar.setVisibility(View.GONE);
                        registshowdialog();
                        return;
                    }
                    // Registration uses the current contents of the phone and password fields,
                    // which are read only after the code has been accepted.
                    String url1 = Url.ALL_TOTAL_URL + "/mobile/user/register";
                    String username1 = edPhonename.getText().toString();
                    String passwords = password.getText().toString();
                    getdataFromNettow(url1,username1,passwords);//注册
                }
            });
        }
    }

    /**
     * Inflates a fixed layout and sets no text, so the whole message comes from
     * registshowdialog_item; showdialog below works the same way with showdialog_item.
     */
    private void registshowdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.registshowdialog_item, null);



        builder.setView(inflate);
        builder.show();
    }

    private void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.showdialog_item, null);



        builder.setView(inflate);
        builder.show();
    }

    private void getdataFromNettow(String url,String username,String passwords) {


        // This branch fires only when username is empty at the moment the validate reply arrives.
        if (TextUtils.isEmpty(username) | TextUtils.isEmpty(username)) {
           dialog("您输入的号码有误!");
        } else {

            // Passwords shorter than seven characters are refused before any request. For example,
            // "abc1234" (7 characters) passes and "abc123" (6) shows the dialog. An empty password
            // has length 0, so the first test already covers it.
            if (passwords.length()<7|TextUtils.isEmpty(passwords)){
                dialog("请按要求输入正确的密码!");
            }else {
                progressbar.setVisibility(View.VISIBLE);
                Map<String, String> params = new HashMap<String, String>();

                params.put("username", username);//传递过去的手机号码
                params.put("password", passwords);//传递过去的密码
                OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                       registshowdialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG","注册后的信息--"+response);
                        //将数据解析
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString yields "" for a missing key. The data value is passed on
                            // as text, so the next screen receives the string form of the "data"
                            // value, or "" when it is absent.
                            flag = jsonObject.optString("flag");
                            msg = jsonObject.optString("msg");
                            data = jsonObject.optString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The next screen is started but this activity is not finished, so
                        // pressing back returns to the filled-in form.
                        if ("1".equals(flag)){
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(registerAvtivity.this, msg, Toast.LENGTH_SHORT).show();
                            //跳转到完善信息页面
                            Intent intent = new Intent(registerAvtivity.this,Information_completeActivity.class);
                            intent.putExtra("data",data);
                            startActivity(intent);
                        }else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(registerAvtivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                        ISREGIST=true;
                    }
                });
            }
        }
    }
    protected void dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText(s);
        builder.setView(inflate);
        builder.show();
    }
    /**
     * Must run before iniData in onCreate, because iniData dereferences return_button and getcode.
     */
    private void findView() {
        text = (TextView) findViewById(R.id.text);
        return_button = (ImageView) findViewById(R.id.return_button);
        edPhonename = (EditText) findViewById(R.id.ed_phonename);
        relative = (RelativeLayout) findViewById(R.id.relative);
        code = (EditText) findViewById(R.id.code);
        getcode = (Button) findViewById(R.id.getcode);
        password = (EditText) findViewById(R.id.password);
        rigistbutton = (Button) findViewById(R.id.rigistbutton);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }
}
