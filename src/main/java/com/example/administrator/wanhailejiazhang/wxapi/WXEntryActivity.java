/*
 * Empty subclass; all behaviour comes from the inherited WXCallbackActivity.
 */
package com.example.administrator.wanhailejiazhang.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    public WXEntryActivity() {
    }
}
