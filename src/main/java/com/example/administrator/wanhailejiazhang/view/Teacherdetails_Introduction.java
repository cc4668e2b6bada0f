/*
 * Shows a teacher introduction tab as a web page. The constructor stores the context and calls
 * initView, which inflates the web view layout and passes it to iniData, where it is set up and
 * given a fixed page address to load.
 */
package com.example.administrator.wanhailejiazhang.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.wanhailejiazhang.R;

public class Teacherdetails_Introduction extends TeacherDetails_basePager {
    private WebView webview;

    public Teacherdetails_Introduction(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    @Override
    public View initView() {
        // Reads this.context, so the constructor must assign it before calling initView.
        View view = View.inflate(context, R.layout.webview, null);
        webview= (WebView) view.findViewById(R.id.webview);
        iniData();

        return view;
    }

    private void iniData() {

        // A WebChromeClient is set for page-level browser events, and JavaScript is switched on so
        // the page's scripts run.
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setJavaScriptEnabled(true);
        //在当前WebView内打开链接
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });


        webview.loadUrl("http://world.huanqiu.com/article/2016-09/9416923.html?from=bdwz");
    }
}
