/*
 * Registers a child account from a phone number, SMS code and password, then binds it to the
 * cached parent ID. Typing a phone number enables the get-code button only when isMobileNO accepts
 * it. That button posts the number to request a code. The register button checks the three fields
 * for emptiness and then chains three requests: code verification, account creation, then binding.
 * Only after all three does it open CreatChirldFinished_activity with the new child's id. The
 * progress bar is shown at the start of each chain and hidden in every terminal callback. The
 * flag1 and msg1 fields are shared by the code-request and account-creation handlers.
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

public class HelpChilrd_Activity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private TextView text;
    private RelativeLayout relative;
    private EditText edPhonename;
    private TextView getcode;
    private EditText code;
    private EditText password;
    private Button rigistbutton;
    /**
     * Overwritten by each parsed response. If a parse throws, they keep the values from an earlier
     * response.
     */
    private String flag1;
    private String msg1;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_chilrd_);
        findView();
    }



    private void findView() {
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        returnButton = (ImageView) findViewById(R.id.return_button);
        text = (TextView) findViewById(R.id.text);
        edPhonename = (EditText) findViewById(R.id.ed_phonename);
        relative = (RelativeLayout) findViewById(R.id.relative);
        code = (EditText) findViewById(R.id.code);
        getcode = (TextView) findViewById(R.id.getcode);
        password = (EditText) findViewById(R.id.password);
        rigistbutton = (Button) findViewById(R.id.rigistbutton);
        // Listeners are attached here, after every view above has been looked up, so none of the
        // references is still unset.
        setData();
    }

    private void setData() {
        getcode.setOnClickListener(this);
        rigistbutton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        edPhonename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the button turns off again as soon as the
                // number stops matching, for example once a twelfth digit is typed.
                if (isMobileNO(s.toString())){
                    getcode.setEnabled(true);
                }else {
                    getcode.setEnabled(false);
                }
            }
        });

    }

    /**
     * Accepts exactly 11 digits: a prefix of 13, 145 to 149, 15 followed by any digit but 4, or 16
     * to 19, then 8 more digits. For example, "13812345678" matches, while "15412345678" and
     * "1381234567" do not.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(14[5-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.return_button:
                finish();
                break;
            case R.id.getcode:
                String url = Url.ALL_TOTAL_URL + "/mobile/user/code";
                getdataFromNet(url);
                break;
            case R.id.rigistbutton:
                // Field values are read at the moment of the click, not kept from earlier input.
                String getedcode = code.getText().toString();
                String getededPhonename = edPhonename.getText().toString();
                String mima = password.getText().toString();
                judgeCode(getedcode,getededPhonename,mima);
                break;
        }
    }

    /**
     * Checks run in order: code, then phone, then password. Only the first empty field gets a
     * toast. Phone format is not re-checked here, only emptiness.
     */
    private void judgeCode(String getedcode, String getededPhonename, String mima) {
        if (TextUtils.isEmpty(getedcode)){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(getededPhonename)){
            Toast.makeText(this,"号码不能不能为空",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(mima)){
            Toast.makeText(this,"密码还未设置",Toast.LENGTH_SHORT).show();
        }else {
            registChirld(getededPhonename, getedcode, mima);
        }
    }

    //验证验证码后注册孩子的账号
    private void registChirld(final String phone, String verifyCode, final String mima) {
        // Stays visible until one of the error callbacks, the non-"1" flag branch, or bindChirld's
        // callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("username",phone);
        params.put("verifyCode",verifyCode);
        OkHttpUtils.post().url(Url.JUDE_CODE).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(HelpChilrd_Activity.this,"注册失败",Toast.LENGTH_SHORT).show();
            }

            // Any successful HTTP response from the verification call moves on to account
            // creation. Its body is not read.
            @Override
            public void onResponse(String response) {
                Map<String,String> params = new HashMap<>();
                params.put("username",phone);
                params.put("password",mima);
                OkHttpUtils.post().url(Url.ZHUCE).params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(HelpChilrd_Activity.this,"注册失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Stays null if the body is not valid JSON. It is then passed on only if
                        // flag1 still holds "1" from earlier.
                        String data = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            flag1 = jsonObject.optString("flag");
                            msg1 = jsonObject.optString("msg");
                            data = jsonObject.optString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Flag "1" means the account was created, and data is forwarded as the
                        // child's id. Otherwise the server's msg is shown.
                        if ("1".equals(flag1)) {
                            bindChirld(phone, data);
                        } else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(HelpChilrd_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //把注册好的孩子绑定到家长,再去完善孩子的信息
    private void bindChirld(String phone, final String chirldId) {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("fatherId",CacheUtils.getString(this, "ID"));
        // The code is read again from the field, not taken from the verifyCode argument of
        // registChirld, so an edit made during the requests is what gets sent.
        params.put("verifyCode",code.getText().toString());
        OkHttpUtils.post().url(Url.BINGCHRILD).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(HelpChilrd_Activity.this,"绑定失败",Toast.LENGTH_SHORT).show();
            }

            // Any successful HTTP response leads to the next screen. The body is not checked, and
            // the id from account creation is passed as the "data" extra.
            @Override
            public void onResponse(String response) {
                progressbar.setVisibility(View.GONE);
                Intent intent = new Intent(HelpChilrd_Activity.this,CreatChirldFinished_activity.class);
                intent.putExtra("data",chirldId);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the phone field's current text as username. That text is the one isMobileNO last
     * accepted when the button was enabled.
     */
    private void getdataFromNet(String url) {
        progressbar.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("username",edPhonename.getText().toString());
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(HelpChilrd_Activity.this,"获取验证码失败",Toast.LENGTH_SHORT).show();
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
                // Both outcomes show the server's msg. The flag only matters in that it was parsed
                // from this response.
                if ("1".equals(flag1)) {
                    Toast.makeText(HelpChilrd_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HelpChilrd_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }
                // Hidden after the toast for both outcomes, including when parsing failed.
                progressbar.setVisibility(View.GONE);
            }
        });
    }
}
