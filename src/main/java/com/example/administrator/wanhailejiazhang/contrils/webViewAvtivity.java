/*
 * Loads the page address passed in the "URl" intent extra into a WebView with JavaScript enabled;
 * the back image closes the activity.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.administrator.wanhailejiazhang.R;

public class webViewAvtivity extends Activity {
    private ImageView returnButton;
    private WebView webview;
    private String uRl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_avtivity);
        // The key "URl" is case-sensitive and must match the caller's extra name exactly.
        uRl = getIntent().getStringExtra("URl");
        findView();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        webview = (WebView) findViewById(R.id.webview);
        iniData();
    }

    private void iniData() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links open inside this WebView instead of an external browser.
        webview.setWebViewClient(new WebViewClient());
        // JavaScript is enabled before loadUrl so scripts run on the first load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(uRl);
    }
}
