/*
 * Lets the user edit a student name and post it to the user-update endpoint. Save copies the
 * EditText contents into text, then changeName posts userId and studentName. On success it sends
 * message 1 to the Handler registered through getHandler, toasts and finishes; on failure it only
 * toasts and finishes. Cancel returns result code 4 with the launching intent, and an empty entry
 * sends nothing and keeps the screen open.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class nameActivity extends Activity implements View.OnClickListener {
   private EditText editNick;
    private TextView cancel;
    private TextView save;
    private TextView change_nick;
    private TextView change_name;
  /**
   * Set from the EditText only when save is tapped, so changeName must not run before that.
   */
  private Editable text;
    /**
     * Static and shared by every instance; it must be registered through getHandler before a save
     * succeeds, because onResponse sends to it unconditionally.
     */
    private static Handler handlerfrom;
    private String  userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        // The cached user ID is read once, when the screen is created.
        userID = CacheUtils.getString(nameActivity.this,"ID");
        findView();

    }

    /**
     * Called by another screen to receive message 1 after a successful name update.
     */
    public static void getHandler(Handler handler){
        handlerfrom = handler;
    }
    private void findView() {
        cancel = (TextView) findViewById(R.id.cancel);
        save = (TextView) findViewById(R.id.save);
        editNick = (EditText) findViewById(R.id.edit_nick);
        change_name = (TextView) findViewById(R.id.change_name);
        change_nick = (TextView) findViewById(R.id.change_nick);
        iniData();
    }

    private void iniData() {
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void changeName(final String url) {
        Map<String,String> params =new HashMap<>();
        // An empty name skips the request entirely, so neither callback runs and the screen stays
        // open.
        if(!text.toString().equals("")){
            try {

                // UTF-8 is always supported, so this encoding call does not reach the catch branch
                // for the charset.
                params.put("userId",URLEncoder.encode(userID, "utf-8"));
                params.put("studentName",text+"");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }
            OkHttpUtils.post()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(nameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onResponse(String response) {
                            // The registered handler is notified before the toast and finish.
                            handlerfrom.sendEmptyMessage(1);
                            Toast.makeText(nameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
             Intent intent1 =getIntent();
               // Cancel returns result code 4 with the intent that started this screen.
               setResult(4,intent1);
                finish();
                break;
            case R.id.save:
                text=editNick.getText();
                 String  url = Url.ALL_TOTAL_URL + "/user/center/udpateUser";
                changeName(url);
                break;
        }
    }


}
