/*
 * Shows a web page whose address arrives in the intent's "url" extra, and lets that page's script
 * open a teacher details screen. onCreate reads the extra, then findView looks up the views and
 * calls setData, which configures the WebView, exposes JsToJava under the name "stub" and starts
 * the load. loadUrl2 shows a cancelable progress dialog, and the WebViewClient's onPageFinished
 * later dismisses it, so the dialog field is shared between those two methods.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;

public class cirtleDetalisActicvity extends Activity implements View.OnClickListener {


    private String userID;
    private ImageView returnButton;
    private WebView webview;
    private String url;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userID = CacheUtils.getString(this, "ID");
        setContentView(R.layout.activity_cirtle_detalis_acticvity);
        url = getIntent().getStringExtra("url");
        findView();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        webview = (WebView) findViewById(R.id.webview);
        setData();
    }
    @SuppressLint("JavascriptInterface")
    private void setData() {
        returnButton.setOnClickListener(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //支持屏幕缩放
        webview.getSettings().setBuiltInZoomControls(true);
        webview.requestFocus();
        webview.addJavascriptInterface(new JsToJava(), "stub");
       // loadUrl returns before the page has loaded, so the client attached just below is in place
       // by the time onPageFinished fires.
       loadUrl2(url);
        //监听页面加载完成
        if (webview != null) {
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    dialog.dismiss();
                }

            });
        }
    }
    public void loadUrl2(String url) {
        if (webview != null) {
            dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
            dialog.setCancelable(true);
            webview.loadUrl(url);
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
        }
    }
    /**
     * Page script reaches this object as stub.jsMethod(id), and the argument is passed on as the
     * "teacher" extra. Concatenating with an empty string turns a null argument into the text
     * "null".
     */
    class JsToJava {
        @JavascriptInterface
        public void jsMethod(String teacherID) {
            Intent intent = new Intent(cirtleDetalisActicvity.this, teachers_detailsActivity.class);
            intent.putExtra("teacher", "" + teacherID);
            startActivity(intent);
        }
    }
}
