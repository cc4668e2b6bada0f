// Stand-in for the Umeng share SDK's WeChat callback screen: WeChat never calls back here, so it is a
// plain Activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
