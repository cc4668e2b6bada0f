/*
 * Unbinds a phone from the parent's account after verification by code. The phone comes from the
 * "phone" intent extra, and the user id and userName come from the cache. Tapping the code label
 * posts userName to the code endpoint. The unbind button posts phone, father id and the typed
 * code, but only once the code field isn't empty. Both replies are read as JSON with "flag" and
 * "msg" fields, and msg is shown in a toast.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Unbing_Activity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private TextView tvPhone;
    private RelativeLayout relative;
    private EditText code;
    private TextView getcode;
    private Button btUnbangding;
    /**
     * Shared by both request callbacks, and each reply overwrites them. Only msg1 is reset when
     * parsing fails, so flag1 keeps its value from the previous reply.
     */
    private String msg1;
    private String flag1;
    private String phone;
    private String userID;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbing_);
        //需要绑定的手机号码
        phone = getIntent().getStringExtra("phone");
        userID = CacheUtils.getString(this, "ID");
        userName = CacheUtils.getString(this, "userName");
        findView();
        setData();

    }


    private void setData() {
        returnButton.setOnClickListener(this);
        btUnbangding.setOnClickListener(this);
        getcode.setOnClickListener(this);

    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        relative = (RelativeLayout) findViewById(R.id.relative);
        code = (EditText) findViewById(R.id.code);
        getcode = (TextView) findViewById(R.id.getcode);
        btUnbangding = (Button) findViewById(R.id.bt_unbangding);
        // The header shows the cached userName rather than the phone from the intent.
        tvPhone.setText(userName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.getcode:
                // Every tap sends a new code request, because the label is never disabled here.
                String url = Url.ALL_TOTAL_URL + "/mobile/user/code";
                getdataFromNet(url);
                break;
            case R.id.bt_unbangding:
                unbindingChirld();
                break;
            default:
                break;
        }
        }
        //判断验证码是否为空
        private void unbindingChirld() {
            // Only emptiness is checked; the code's length and format are left to the server.
            if (TextUtils.isEmpty(code.getText().toString())){
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            }else{
                unbindChirld();
            }

        }
    //解绑孩子
    private void unbindChirld() {
        String url = Url.ALL_TOTAL_URL + "mobile/user/bindChilds";
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("fatherId",userID);
        params.put("verifyCode",code.getText().toString());

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(Unbing_Activity.this, "解绑失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString throws JSONException when a key is missing or the reply isn't a
                    // JSON object; the catch sets a fallback message.
                    flag1 = jsonObject.getString("flag");
                    msg1 = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg1 = "解绑失败";
                }
                // Both branches show msg1, so the user sees the server's message whether or not
                // the flag is "1".
                if ("1".equals(flag1)){
                    Toast.makeText(Unbing_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(Unbing_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    private void getdataFromNet(String url) {
        Map<String,String> params = new HashMap<>();
        // The code is requested for the account named by the cached userName.
        params.put("username",userName);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(Unbing_Activity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    flag1 = jsonObject.getString("flag");
                     msg1 = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg1 = "获取验证码失败";
                }
                if ("1".equals(flag1)){
                    Toast.makeText(Unbing_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(Unbing_Activity.this, msg1, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

}
