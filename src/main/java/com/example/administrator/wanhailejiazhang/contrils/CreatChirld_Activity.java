/*
 * Lets a parent bind a child account using the child's mobile number and a verification code. The
 * code button is enabled only while the typed number passes isMobileNO, and tapping it posts the
 * number to the code endpoint. The bind button first checks that both fields are non-empty, then
 * posts the number, the code and the parent id cached under "ID". Both requests show the progress
 * bar while running, share flag1 and msg1 for their result, and toast msg either way.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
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

public class CreatChirld_Activity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private Button bt_bangding;
    private TextView text;
    private TextView tv_helpzhuce;
    private EditText edPhonename;
    private RelativeLayout relative;
    private EditText code;
    /**
     * Shared by both requests; each reply overwrites them before they are read.
     */
    private String flag1;
    private String msg1;
    private ProgressBar progressbar;
    private TextView getcode;
    /**
     * Parent id read from CacheUtils when the screen starts; it is sent as fatherId when binding.
     */
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_chirld_);
        userID = CacheUtils.getString(this, "ID");
        findView();
        setData();
    }

    private void setData() {
        getcode.setOnClickListener(this);
        tv_helpzhuce.setOnClickListener(this);
        bt_bangding.setOnClickListener(this);
        // Only afterTextChanged does any work: on every edit, the code button's enabled state
        // follows whether the current text is a valid number.
        edPhonename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isMobileNO(s.toString())) {
                    getcode.setEnabled(true);
                } else {
                    getcode.setEnabled(false);
                }
            }
        });
    }

    /**
     * Whole-string match of an 11-digit number: a prefix of 13x, 145–149, 15x except 154, or
     * 16x–19x, then eight more digits. Example: 13812345678 matches as 138 plus 12345678;
     * 15412345678 fails because 4 is excluded after 15; a 12-digit string fails at the end anchor.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void findView() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        returnButton = (ImageView) findViewById(R.id.return_button);

        bt_bangding = (Button) findViewById(R.id.bt_bangding);

        text = (TextView) findViewById(R.id.text);
        tv_helpzhuce = (TextView) findViewById(R.id.tv_helpzhuce);
        edPhonename = (EditText) findViewById(R.id.ed_phonename);
        relative = (RelativeLayout) findViewById(R.id.relative);
        code = (EditText) findViewById(R.id.code);
        getcode = (TextView) findViewById(R.id.getcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getcode://获取验证码
                String url = Url.ALL_TOTAL_URL + "/mobile/user/code";
                getdataFromNet(url);
                break;
            case R.id.tv_helpzhuce:
                Intent intent = new Intent(this, HelpChilrd_Activity.class);
                startActivity(intent);
                break;
            case R.id.bt_bangding://绑定
                bindingChirld();
                break;

        }
    }

    /**
     * Checks the code before the number, so when both are empty only the code message appears.
     */
    private void bindingChirld() {
        if (TextUtils.isEmpty(code.getText().toString())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edPhonename.getText().toString())) {
            Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            bingChirld();
        }
    }

    private void bingChirld() {
        String url = Url.ALL_TOTAL_URL + "mobile/user/bindChilds";
        progressbar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", edPhonename.getText().toString());
        params.put("fatherId", userID);
        params.put("verifyCode", code.getText().toString());
        // The progress bar is hidden on both the error and response paths, so it stays visible
        // only while the request is outstanding.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(CreatChirld_Activity.this, "绑定失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    flag1 = jsonObject.getString("flag");
                    msg1 = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg1 = "绑定失败";
                }
                if ("1".equals(flag1)) {
                    Toast.makeText(CreatChirld_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CreatChirld_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests a code for the typed number, sent under the key username; the server's msg is shown
     * whether or not flag is "1".
     */
    private void getdataFromNet(String url) {
        progressbar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("username", edPhonename.getText().toString());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(CreatChirld_Activity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    flag1 = jsonObject.getString("flag");
                    msg1 = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equals(flag1)) {
                    Toast.makeText(CreatChirld_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CreatChirld_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }
                progressbar.setVisibility(View.GONE);
            }
        });
    }
}
