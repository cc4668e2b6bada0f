/*
 * Login screen: it checks the phone and password fields, posts them to the server's login
 * endpoint, and on success caches the returned user data and moves to mainActivity. A cached user
 * ID from an earlier login sends the user past this screen at startup. Validation runs in
 * regist_button, the request in getdataFromNet, and progressData handles the reply. Other taps
 * lead to registration or password recovery.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.Username;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class enterActivity extends Activity {

    private EditText ed_password;
    private EditText ed_phonename;
    private TextView regist;
    private TextView find_mima;
    private ProgressBar progressbar;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "ID" key read here is the one progressData writes after a successful login.
        String id = CacheUtils.getString(this, "ID");
        Log.e("LOG", "得到的iD为" + id);
        if (id != "") {
            Intent intent = new Intent(this, mainActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so the layout and listeners below are still set up.
            finish();
        }
        setContentView(R.layout.activity_registered);
        findView();
        iniData();
    }

    private void iniData() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(enterActivity.this, registerAvtivity.class);
                startActivity(intent);
                // Registration replaces this screen, while password recovery below keeps it in the
                // back stack so the user comes back here.
                finish();
            }
        });
        find_mima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(enterActivity.this, findpassword_avtivity.class);
                startActivity(intent);
            }
        });

    }

    private void findView() {
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_phonename = (EditText) findViewById(R.id.ed_phonename);
        regist = (TextView) findViewById(R.id.regist);
        find_mima = (TextView) findViewById(R.id.find_mima);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        imageView = (ImageView) findViewById(R.id.return_button);
    }

    /**
     * These hold the live Editable objects from the fields; they are turned into strings only when
     * the request is built.
     */
    private Editable password;
    private Editable phonename;

    /**
     * Nothing in this class calls this method; its public (View) signature is the form a layout's
     * onClick attribute binds to. The checks run in order and stop at the first failure. For
     * example, an empty password is reported before an empty phone, and "12345" fails the
     * six-character minimum. The phone's format is not checked here.
     */
    public void regist_button(View view) {
        password = ed_password.getText();
        phonename = ed_phonename.getText();
        if (TextUtils.isEmpty(password)) {
            dialog("密码不能为空");
        } else if (TextUtils.isEmpty(phonename)) {
            dialog("号码不能为空");
        } else if (password.length() < 6) {
            dialog("请按要求输入密码");
        } else {
            String url = Url.ALL_TOTAL_URL + "/mobile/user/login";
            getdataFromNet(url, phonename.toString(), password.toString());
        }
    }

    private void getdataFromNet(String url, final String phonename, String password) {
        // Both callbacks hide the bar again, so it is visible only while the request is in flight.
        progressbar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("username", phonename);
        params.put("password", password);
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                progressbar.setVisibility(View.GONE);
                dialog("再好的应用没有网,也是白搭");
            }

            @Override
            public void onResponse(String response) {
                Log.e("LOG", "登录界面" + response);
                progressbar.setVisibility(View.GONE);
                progressData(response);
            }
        });
    }

    private void progressData(String response) {
        Username user = JSON.parseObject(response, Username.class);
        String msg = user.getMsg();
        int flag = user.getFlag();
        // Turning the int into text and comparing it with "1" is the same as flag == 1. Any other
        // flag shows the server's msg as a toast and leaves the user on this screen.
        if ("1".equals("" + flag)) {
            int userId = user.getData().getUserId();
            String nickName = user.getData().getNickName();
            String avatar = user.getData().getAvatar();
            String childIds = user.getData().getChildIds();
            String userName=user.getData().getUsername();
            // These cached values are what other screens read, such as the ID checked at startup
            // here and read by the circle details page.
            CacheUtils.putString(this, "ID", "" + userId);
            CacheUtils.putString(this, "childIds", childIds);
            CacheUtils.putString(this, "realname", nickName);
            CacheUtils.putString(this, "avatar", avatar);
            CacheUtils.putString(this, "userName",userName);
            Log.e("LOG", "登录的时候得到userId" + userId);
            Intent intent = new Intent(enterActivity.this, mainActivity.class);
            // The school id is always sent as "1" from this path.
            intent.putExtra("schoolId","1");
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(enterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the message inside the dialog_item layout with no buttons, so the dialog only closes
     * when it is cancelled, for example with the back key.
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
