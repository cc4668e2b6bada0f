/*
 * Recovers a password through three server calls. The get-code button sends the phone number to
 * /mobile/user/code; once a code has been issued, the submit button checks it at
 * /mobile/user/validateCode and, only if that check passes, posts the new password to
 * /mobile/user/retrievePass. GETCODE links the two buttons: it is set when the code request
 * succeeds and checked before submitting. The progress bar stays visible from the validation
 * request through the password request and is hidden at every end of the chain; a successful
 * change closes the screen.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class findpassword_avtivity extends Activity implements View.OnClickListener {

    private ProgressBar progressbar;
    private ImageView returnButton;
    private EditText edPhonename;
    private RelativeLayout relative;
    private EditText code;
    private Button getcode;
    private EditText password;
    private Button rigistbutton;
    /**
     * Only a code response with flag "1" sets this to true, and nothing here resets it, so one
     * issued code allows any number of later submissions.
     */
    private boolean GETCODE=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword_avtivity);

        findView();
    }

    private void findView() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        returnButton = (ImageView) findViewById(R.id.return_button);
        edPhonename = (EditText) findViewById(R.id.ed_phonename);
        relative = (RelativeLayout) findViewById(R.id.relative);
        code = (EditText) findViewById(R.id.code);
        getcode = (Button) findViewById(R.id.getcode);
        password = (EditText) findViewById(R.id.password);
        rigistbutton = (Button) findViewById(R.id.button);
        iniData();
    }

    private void iniData() {
        returnButton.setOnClickListener(this);
        getcode.setOnClickListener(this);
        rigistbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.getcode:
                String phonename = edPhonename.getText().toString();
                // The get-code button can be tapped again at any time; each tap sends a new
                // request.
                getcode(phonename);
                break;
            case R.id.button:
                // Without an issued code, submitting stops at a dialog and makes no request.
                if(!GETCODE){
                    dialog("您还没有成功获取验证码!");
                }else {
                    String phone=edPhonename.getText().toString();
                    String verifyCode=code.getText().toString();
                    judgeCode(phone,verifyCode);
                }
                break;
        }
    }
    //修改密码成功判断验证码
    private void judgeCode(String username, String verifyCode) {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/validateCode";
        getdataFromNetcode(url, username, verifyCode);
    }
    private void getdataFromNetcode( final String url, final String phonename, String verifyCode) {
        // Both the phone number and the code are checked before any request is sent; for example,
        // an empty code or a ten-digit number falls through to the dialog below.
        boolean mobileNO = isMobileNO(phonename);
        if (!TextUtils.isEmpty(phonename) && !TextUtils.isEmpty(verifyCode) && mobileNO) {
            progressbar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("username", phonename);
            params.put("verifyCode", verifyCode);
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressbar.setVisibility(View.GONE);
                    dialog("您输入的信息有误!");
                }

                @Override
                public void onResponse(String response) {
                    //验证码不正确时不修改密码
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns text, so a flag sent as the number 1 also reads as
                        // "1". Any other value ends the chain with the server's msg, and the
                        // password is not sent.
                        if (!"1".equals(jsonObject.optString("flag"))) {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(findpassword_avtivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        progressbar.setVisibility(View.GONE);
                        dialog("您输入的信息有误!");
                        return;
                    }
                    String url=Url.ALL_TOTAL_URL + "/mobile/user/retrievePass";
                    // The phone and password are read from the fields again at response time, so
                    // the values sent are what the fields hold when the check returns, not when
                    // submit was tapped.
                    String username=edPhonename.getText().toString();
                    String passwords=password.getText().toString();
                    // The progress bar is left visible here; getdataFromNettow hides it on every
                    // branch.
                    getdataFromNettow(url,username,passwords);
                }
            });
        }else {
            dialog("您输入的信息有误");
        }
    }
    private void getdataFromNettow(String url, final String username, final String passwords) {
        // Empty fields and passwords shorter than six characters end with a dialog before any
        // request; for example, "abc12" fails the length check.
        if(TextUtils.isEmpty(username)||TextUtils.isEmpty(passwords)){
            dialog("您输入的密码或用户信息不符合!");
            progressbar.setVisibility(View.GONE);
        }else if (passwords.length()<6){
            progressbar.setVisibility(View.GONE);
            dialog("请按要求输入正确的密码!");
        }else{
            progressbar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            params.put("password", passwords);
            // On a network error the screen stays open with the form still filled in, so the user
            // can submit again, which repeats the code check first.
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Log.e("LOG","失败的信息为"+e.toString());
                    dialog("密码修改失败");
                }

                @Override
                public void onResponse(String response) {
                    progressbar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only flag "1" counts as success, and it closes the screen. Other flags
                        // show the server's msg and keep the form open for another try.
                        if ("1".equals(jsonObject.optString("flag"))) {
                            Toast.makeText(findpassword_avtivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(findpassword_avtivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    //获取验证码
    private void getcode(String phonename) {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/code";
        getdataFromNet(url, phonename);
    }

    // 校验手机格式函数片段
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven digits: a three-digit prefix starting with 1 from the listed
        // groups, then eight more digits. Spaces, a leading + or a country code make it fail.
        Pattern p = Pattern
                .compile("^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * The same message dialog as on the login screen: the text goes into the dialog_item layout
     * and there are no buttons.
     */
    protected void dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText(s);
        builder.setView(inflate);
        builder.show();

    }

    private void getdataFromNet(String url, final String phonename) {
        boolean mobileNO = isMobileNO(phonename);
        // Empty or badly formed numbers get a dialog, and no request is sent.
        if (!TextUtils.isEmpty(phonename) && mobileNO) {
            progressbar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("username", phonename);
            OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(findpassword_avtivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
                    Log.e("LOG", e.toString());

                }

                @Override
                public void onResponse(String response) {
                    progressbar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The toast shows the server's msg whether or not the code was issued;
                        // only flag "1" unlocks the submit button's request.
                        if ("1".equals(jsonObject.optString("flag"))) {
                            GETCODE=true;
                        }
                        Toast.makeText(findpassword_avtivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            dialog("您输入的号码有误!");
        }
    }
}
