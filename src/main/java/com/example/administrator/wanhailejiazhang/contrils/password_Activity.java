/*
 * Lets a signed-in user change their password. onCreate reads the cached user ID once, binds the
 * views and routes cancel and save taps to onClick. Save copies the three text fields into member
 * strings and checks them in a fixed order. Only when every check passes does it call
 * changePassword, which posts the ID, old password and new password to the reset endpoint. The
 * reply's flag decides the toast, and on "1" the cached ID is overwritten with an empty string.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class password_Activity extends Activity implements View.OnClickListener {


    private LinearLayout password;
    private EditText password1;
    private LinearLayout newpassword;
    private EditText newpassword1;
    private LinearLayout sencondnewpassword;
    private EditText sencondnewpassword1;
    private TextView cancel;
    private TextView changeNick;
    private TextView save;
    private String password2;
    private String newpassword2;
    private String sencondnewpassword2;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_);
        // No check is made here that an ID exists; whatever is read is sent unchanged as the
        // userId form field.
        userId = CacheUtils.getString(this, "ID");
        findView();
    }

    private void findView() {
        cancel = (TextView) findViewById(R.id.cancel);
        changeNick = (TextView) findViewById(R.id.change_nick);
        save = (TextView) findViewById(R.id.save);
        newpassword1 = (EditText) findViewById(R.id.newpassword);
        password1 = (EditText) findViewById(R.id.password);
        sencondnewpassword1 = (EditText) findViewById(R.id.sencondnewpassword);
        // initData runs after every lookup so the listeners attach to views already found;
        // changeNick is looked up but gets no listener.
        initData();
    }

    private void initData() {
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.save:
                // The inputs are copied into fields because changePassword reads password2 and
                // newpassword2 from them instead of taking arguments.
                password2 = password1.getText().toString();
                newpassword2 = newpassword1.getText().toString();
                sencondnewpassword2 = sencondnewpassword1.getText().toString();
                // Checks stop at the first failure, so only one dialog shows per tap. For example,
                // a blank old password together with two differing new entries shows only the
                // first message. Only the two new entries are compared; nothing is checked against
                // the old password or for length.
                if (TextUtils.isEmpty(password2)) {
                    dialog("请填写登录密码");
                } else if (TextUtils.isEmpty(newpassword2)) {
                    dialog("请填写新密码");
                } else if (TextUtils.isEmpty(sencondnewpassword2)) {
                    dialog("请填写确认密码");
                } else if (!newpassword2.equals(sencondnewpassword2)) {
                    dialog("两次输入的密码不一致");
                } else {
                    changePassword();
                }
                break;
        }
    }

    private void changePassword() {
        String url = Url.ALL_TOTAL_URL + "/mobile/user/resetPassword";//更改密码的接口
        getdataFromNet(url, password2, newpassword2);

    }

    /**
     * The parameters go as form fields of a POST, and the callback runs later, after this method
     * has returned.
     */
    private void getdataFromNet(String url, String password, String newpassword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("password", password);
        params.put("newPassword", newpassword);
        //利用okhttp将数据传回网络
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                Toast.makeText(password_Activity.this,"网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.e("LOG","登录界面"+response);
                try {
                    // optString gives an empty string for a missing key, so a reply without "flag"
                    // takes the else branch. A body that is not a JSON object ends in the catch
                    // and shows nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.optString("flag");
                    String msg = jsonObject.optString("msg");
                    if (flag.equals("1")) {
                        Toast.makeText(password_Activity.this, msg,Toast.LENGTH_SHORT).show();
                        // After success later reads of "ID" return an empty string; the screen
                        // itself stays open.
                        CacheUtils.putString(password_Activity.this,"ID","");
                    } else {
                        Toast.makeText(password_Activity.this, msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh dialog from dialog_item with its text set to s and no buttons added.
     */
    protected void dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText(s);
        builder.setView(inflate);
        builder.show();
    }
}
