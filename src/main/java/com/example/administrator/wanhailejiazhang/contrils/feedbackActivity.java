/*
 * Collects feedback text and posts it with the cached user id to Url.FEEDBACK. The send button is
 * disabled while a request is in flight. It is enabled again on every failure path: a network
 * error, a flag other than "1", or a body that isn't JSON. Only flag "1" closes the screen, after
 * showing the server's msg.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈: posts the text with the user's id to Url.FEEDBACK, shows the answer and closes.
 */
public class feedbackActivity extends Activity implements View.OnClickListener {
    private ImageView returnButton;
    private EditText feedbackEdit;
    private Button feedbackSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        returnButton = (ImageView) findViewById(R.id.return_button);
        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        feedbackSend = (Button) findViewById(R.id.feedback_send);
        returnButton.setOnClickListener(this);
        feedbackSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.feedback_send:
                // Trimmed first, so input made only of spaces counts as empty and sends nothing.
                String content = feedbackEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendFeedback(content);
                }
                break;
        }
    }

    private void sendFeedback(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CacheUtils.getString(this, "ID"));
        params.put("content", content);
        // Disabled before the request so a second tap can't send the same text again while
        // waiting.
        feedbackSend.setEnabled(false);
        OkHttpUtils.post().url(Url.FEEDBACK).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                feedbackSend.setEnabled(true);
                Toast.makeText(feedbackActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string for a missing key, so a missing flag is
                    // treated as failure rather than throwing.
                    if ("1".equals(jsonObject.optString("flag"))) {
                        Toast.makeText(feedbackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        // Closing here drops the typed text; on failure the text stays in the
                        // field for another try.
                        finish();
                    } else {
                        feedbackSend.setEnabled(true);
                        Toast.makeText(feedbackActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON is handled like a server failure: the button comes
                    // back on and a generic message is shown.
                    feedbackSend.setEnabled(true);
                    Toast.makeText(feedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
