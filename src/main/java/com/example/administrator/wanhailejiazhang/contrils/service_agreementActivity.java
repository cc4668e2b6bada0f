/*
 * Shows the bundled asset page category.html in a WebView with JavaScript enabled, and finishes
 * when the return button is tapped.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;

/**
 * 服务协议Activity
 */
public class service_agreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        WebView webView = (WebView) findViewById(R.id.webview);
        //取得WebView的设定
        WebSettings setting = webView.getSettings();
        //设定JavaScript 是否可使用
        setting.setJavaScriptEnabled(true);

        ImageView returnButton = (ImageView) findViewById(R.id.return_button);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The page is loaded last, after JavaScript is enabled, so scripts in it can run on this
        // first load.
        webView.loadUrl("file:///android_asset/category.html");
    }
}
