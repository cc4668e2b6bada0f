/*
 * Offers four rows that each send the same invitation title, text, launcher-icon image and link to
 * one platform through a single reused Umeng ShareAction. A fifth row opens Shareperson_Activity.
 * The link carries the user id read from the cache under "ID" at tap time. Results come back
 * through CustomShareListener, which holds the activity only weakly and shows a toast for success,
 * failure or cancel.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

/**
 * 《用户分享》Activity
 */
public class shareActivity extends Activity implements View.OnClickListener {


    private ImageView returnButton;//返回按钮
    private LinearLayout umengSocializeFav, umengSocializeWechat, umengSocializeQq, umengSocializeQzone;
    private RelativeLayout popularize;//分享推广
    /**
     * The launcher icon is wrapped once in findView and attached to every share.
     */
    private UMImage image;
    private UMShareListener mShareListener;
    /**
     * Created once and reused: each tap sets platform, title, text, link, image and callback again
     * before share().
     */
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        findView();
        setData();
    }

    private void setData() {
        returnButton.setOnClickListener(this);
        popularize.setOnClickListener(this);
        umengSocializeFav.setOnClickListener(this);
        umengSocializeWechat.setOnClickListener(this);
        umengSocializeQq.setOnClickListener(this);
        umengSocializeQzone.setOnClickListener(this);
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        popularize = (RelativeLayout) findViewById(R.id.popularize);
        umengSocializeFav = (LinearLayout) findViewById(R.id.umeng_socialize_fav);
        umengSocializeWechat = (LinearLayout) findViewById(R.id.umeng_socialize_wechat);
        umengSocializeQq = (LinearLayout) findViewById(R.id.umeng_socialize_qq);
        umengSocializeQzone = (LinearLayout) findViewById(R.id.umeng_socialize_qzone);
        // These three are created here, so onClick relies on findView having run first, as
        // onCreate orders it.
        image = new UMImage(shareActivity.this, R.mipmap.ic_launcher);
        mShareAction = new ShareAction(shareActivity.this);
        mShareListener = new shareActivity.CustomShareListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.popularize:
                Intent intent = new Intent(shareActivity.this, Shareperson_Activity.class);
                startActivity(intent);
                break;
            case R.id.umeng_socialize_fav:
                // The row with id umeng_socialize_fav shares to WEIXIN_CIRCLE. pUserId is read
                // from the cache on each tap, so after logout has cleared the ID it is empty.
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle("帮帮分享").withText("学有帮帮-全场景教育生态=学习神器,注册即送话费,送流量.")
                        .withTargetUrl("http://www.invite-host.example/api/beike/tbUserInviteRewardsRecord/toUserRegister?pUserId=" + CacheUtils.getString(this, "ID") + "&from=groupmessage")
                        .withMedia(image).setCallback(mShareListener).share();
                break;
            case R.id.umeng_socialize_wechat:
                // The other three rows differ only in platform: WEIXIN, QQ and QZONE.
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN).withTitle("帮帮分享").withText("学有帮帮-全场景教育生态=学习神器,注册即送话费,送流量.")
                        .withTargetUrl("http://www.invite-host.example/api/beike/tbUserInviteRewardsRecord/toUserRegister?pUserId=" + CacheUtils.getString(this, "ID") + "&from=groupmessage")
                        .withMedia(image).setCallback(mShareListener).share();
                break;
            case R.id.umeng_socialize_qq:
                mShareAction.setPlatform(SHARE_MEDIA.QQ).withTitle("帮帮分享").withText("学有帮帮-全场景教育生态=学习神器,注册即送话费,送流量.")
                        .withTargetUrl("http://www.invite-host.example/api/beike/tbUserInviteRewardsRecord/toUserRegister?pUserId=" + CacheUtils.getString(this, "ID") + "&from=groupmessage")
                        .withMedia(image).setCallback(mShareListener).share();
                break;
            case R.id.umeng_socialize_qzone:
                mShareAction.setPlatform(SHARE_MEDIA.QZONE).withTitle("帮帮分享").withText("学有帮帮-全场景教育生态=学习神器,注册即送话费,送流量.")
                        .withTargetUrl("http://www.invite-host.example/api/beike/tbUserInviteRewardsRecord/toUserRegister?pUserId=" + CacheUtils.getString(this, "ID") + "&from=groupmessage")
                        .withMedia(image).setCallback(mShareListener).share();
                break;
        }
    }
    /**
     * Static and holding only a WeakReference, so a pending share callback does not keep a
     * finished activity from being garbage-collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<shareActivity> mActivity;

        private CustomShareListener(shareActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // mActivity.get() returns null once the activity has been collected: no Toast then.
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mActivity.get() != null) {
                Toast.makeText(mActivity.get(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
