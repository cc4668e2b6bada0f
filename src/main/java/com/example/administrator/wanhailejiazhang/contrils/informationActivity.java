/*
 * Shows the signed-in user's profile and sends edits to avatar, gender and birthday to the server.
 * onCreate reads the cached "ID" and starts getuserInformation; progressData parses the reply,
 * caches a few values, fills the views through loadData, and then getChirldData fills the children
 * list. Each successful edit ends by calling getuserInformation again, either directly or through
 * the handler, so the screen is redrawn from the server rather than patched locally. The
 * isFinished flag, set in onDestroy, is shared by every callback and stops new requests and view
 * updates once the activity is gone.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.sou_timepick;
import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.MychileAdapter;
import com.example.administrator.wanhailejiazhang.cropimage.CropImage;
import com.example.administrator.wanhailejiazhang.cropimage.CropImageView;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.ChirldBean;
import com.example.administrator.wanhailejiazhang.model.bean.CircleImageView;
import com.example.administrator.wanhailejiazhang.view.MyListview;
import com.example.administrator.wanhailejiazhang.view.ProvinceBean;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jzxiang.pickerview.Timepickerdialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息界面,
 */
public class informationActivity extends FragmentActivity implements View.OnClickListener, OnDateSetListener {

    private LinearLayout head;
    private LinearLayout nane;
    private LinearLayout sex;
    private LinearLayout area;
    private LinearLayout data;
    private LinearLayout nickname;
    /**
     * Read from CacheUtils in onCreate and sent as userId in every profile request.
     */
    private String userID;
    private String avatar;
    private String nickName;
    private PopupWindow popupWindow;
    private TextView man;
    private TextView women;
    private TextView popCancel;
    private LinearLayout ln_addchirld;
    private String studentName;
    private TextView area_real;
    private CircleImageView head_real;
    /**
     * Filled with optInt, which gives 0 when the key is absent; loadData shows 男 only for 1.
     */
    private int gender;
    private String province;
    private String city;
    private TextView sex_real;
    /**
     * Pop-up content view, inflated on the first gender click and reused by every later
     * PopupWindow.
     */
    private View inflate;
    private MyListview mylist;
    /**
     * Raw string from the user record, cached and then sent unchanged as the childIds parameter of
     * getChirldData.
     */
    private String childIds;
    private ScrollView scro;
    /**
     * Replaced on every child response; the row click listener reads it by position, so it must be
     * the same list the adapter was built from.
     */
    List<ChirldBean.DataBean> dataList;
    private MaterialRefreshLayout swiperefresh;
    private ImageView returnButton;
    /**
     * Set only in onDestroy; network callbacks and the handler check it before they start requests
     * or touch views.
     */
    private boolean isFinished;
    private ProgressDialog dialog;
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> options3Items = new ArrayList<>();

    //=====================日历===================
    Timepickerdialog mDialogYearMonthDay;//年月日
    sou_timepick pvTime;
    private TextView tvOptions;
    private String birthday;
    private TextView sun_name;
    private TextView sun_nickname;
    private TextView data_real;

    /**
     * Also drops pending what==1 messages, so a queued refresh cannot run after destruction;
     * messages with other what values are not removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinished = true;
        handler.removeMessages(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ID must be read before getuserInformation, which sends it as userId; the reply is
        // handled later in a callback, by which time findView has bound the views.
        userID = CacheUtils.getString(this, "ID");
        //获取用户信息
        getuserInformation();
        // The date dialog built after this uses Type.YEAR_MONTH_DAY with this activity as its
        // callback, so a chosen date arrives in onDateSet.
        setContentView(R.layout.activity_information);
        //选择日历年月日
        mDialogYearMonthDay =
                new Timepickerdialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setCallBack(this)
                        .setWheelItemTextSelectorColor( getResources().getColor(R.color.timepicker_toolbar_bg))
                        .build();


        findView();
        GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }


    /**
     * Binds every view before calling setData, so the listeners are attached only after the fields
     * they use are set.
     */
    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        head = (LinearLayout) findViewById(R.id.head);
        nane = (LinearLayout) findViewById(R.id.nane);
        sex = (LinearLayout) findViewById(R.id.sex);
        area = (LinearLayout) findViewById(R.id.area);
        swiperefresh = (MaterialRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        ln_addchirld = (LinearLayout) findViewById(R.id.ln_addchirld);
        mylist = (MyListview) findViewById(R.id.mylist);
        head_real = (CircleImageView) findViewById(R.id.head_real);
        sun_name = (TextView) findViewById(R.id.sun_name);
        sex_real = (TextView) findViewById(R.id.sex_real);
        area_real = (TextView) findViewById(R.id.area_real);
        scro = (ScrollView) findViewById(R.id.scro);

        // Adds over-scroll bounce to the ScrollView that holds the profile rows.
        OverScrollDecoratorHelper.setUpOverScroll(scro);
        setData();

    }

    private void setData() {
        //下拉刷新控件设置-
        swiperefresh.setSunStyle(true);
        // Pull-to-refresh reruns the whole load chain. The spinner stops in the user onError path,
        // in the parse-error path, or when the child list reply arrives.
        swiperefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //再次访问网络，获取最新数据；
                getuserInformation();
            }

        });
        // All profile rows share this activity's onClick, which dispatches by view ID.
        returnButton.setOnClickListener(this);
        ln_addchirld.setOnClickListener(this);
        head.setOnClickListener(this);
        nane.setOnClickListener(this);
        sex.setOnClickListener(this);
        area.setOnClickListener(this);

    }

    //    获取用户信息
    private void getuserInformation() {

        // The isFinished guard means refreshes triggered after onDestroy, such as a late edit
        // reply or a handler message, send nothing.
        String url = Url.ALL_TOTAL_URL + "/user/center/obtainUser";
        if (!isFinished) {
            getDataFromNet(url, userID);
        }
    }

    /**
     * Posts userId as a form field. onError only stops the spinner and leaves the old values on
     * screen; onResponse parses the reply only while the activity is alive.
     */
    private void getDataFromNet(String url, String userID) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                        swiperefresh.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!isFinished) {
                            progressData(response);
                        }
                    }
                });


    }


    //    解析数据
    private void progressData(String response) {
        // getJSONObject throws when "data" is missing, which lands in the catch. The opt calls
        // instead fall back to "" or 0 for absent keys.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            avatar = data.optString("avatar", "");
            nickName = data.optString("nickName", "");
            // Each time the profile is parsed, the nickname is cached under "realname", the avatar
            // under "avatar" and the childIds under "childIds".
            CacheUtils.putString(this, "realname", nickName);
            CacheUtils.putString(this, "avatar", avatar);
            gender = data.optInt("gender");
            childIds = data.optString("childIds");
            CacheUtils.putString(this, "childIds", childIds);
            province = data.optString("provinceName", "");
            birthday = data.optString("birthday", "");
            city = data.optString("cityName", "");
            studentName = data.optString("studentName", "");

        } catch (JSONException e) {
            // A parse failure ends the chain here, with no loadData and no child request, so the
            // spinner has to be stopped in this branch.
            e.printStackTrace();
            swiperefresh.finishRefresh();
            Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // The views are filled before the child request is sent, and that request uses the
        // childIds just parsed.
        loadData();
        //获取孩子信息
        getChirldData(childIds);
    }


    //    根据ChirldID获取孩子信息
    private void getChirldData(String childIds) {

        // Posts childIds as one string and rebuilds both the adapter and the row click listener on
        // every reply.
        final String url = Url.ALL_TOTAL_URL + "mobile/user/getChildInfo";

        Map<String, String> params = new HashMap<>();

        params.put("childIds", childIds);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.i("TAG", "==" + e.toString());

                    }

                    @Override
                    public void onResponse(String response) {

                        // The spinner stops on a successful child reply; the onError above only
                        // logs.
                        swiperefresh.finishRefresh();
                        //解析孩子数据
                        ChirldBean chirldBean = JSON.parseObject(response, ChirldBean.class);
                        // fastjson maps the whole reply onto ChirldBean, and getData supplies the
                        // rows shown in mylist.
                        dataList = chirldBean.getData();
                        MychileAdapter mychileAdapter = new MychileAdapter(informationActivity.this, dataList);
                        mylist.setAdapter(mychileAdapter);
                        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Opens ChirldDetails_Activity with the tapped ChirldBean.DataBean
                                // as the "chirld" extra, which requires the bean to be
                                // Serializable or Parcelable.
                                Intent intent = new Intent(informationActivity.this, ChirldDetails_Activity.class);
                                ChirldBean.DataBean dataBean = dataList.get(i);
                                intent.putExtra("chirld", dataBean);
                                startActivity(intent);
                            }
                        });

                    }
                });

    }


    //    加载数据；
    private void loadData() {

        sun_name.setText(studentName);


        // Province and city are cut to their first two characters; for example 广东省 and 深圳市 become
        // 广东 and 深圳 and show as 广东-深圳. Values of two characters or fewer, including "", pass
        // through unchanged, so missing data shows as a bare "-".
        if (province.length() > 2) {
            province = province.substring(0, 2);
        }
        if (city.length() > 2) {
            city = city.substring(0, 2);
        }
        area_real.setText(province + "-" + city);
        // Glide shows the user_au drawable while the avatar URL loads into the circular view.
        Glide.with(this)
                .load(avatar)
                .placeholder(R.drawable.user_au)
                .into(head_real);


        // Any value other than 1 displays 女, including the 0 that optInt returns when gender is
        // absent; changeSex sends "1" or "2", which matches this split.
        if (gender == 1) {
            sex_real.setText("男");
        } else {
            sex_real.setText("女");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                finish();
                break;
            // takePhoto is called only with "Photo" here, so the gallery picker is the only source
            // the head row offers.
            case R.id.head:
                //从相册选择头像
                takePhoto("Photo");
                break;
            case R.id.nane:
                // Hands this activity's handler to nameActivity before starting it. Any message
                // posted to that handler is dispatched by handleMessage below: what==1 reloads the
                // profile, and any other code posts msg.obj as a birthday.
                nameActivity.getHandler(handler);
                Intent intent1 = new Intent(this, nameActivity.class);
                startActivity(intent1);

                break;
            case R.id.sex:
                // Screen metrics are read so the pop-up can cover the full display.
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                //页面布局
                popupWindow = new PopupWindow(this);
                //点击外部消失
                popupWindow.setOutsideTouchable(true);
                //设置弹出动画
                popupWindow.setAnimationStyle(R.style.add_new_style);
                // The content view is inflated only once and reused. The alpha of 98 (on the 0–255
                // scale) on the linewr background is applied only at that first inflation.
                if (inflate == null) {
                    inflate = View.inflate(this, R.layout.poppingwindow_item, null);
                    inflate.findViewById(R.id.linewr).getBackground().setAlpha(98);
                }

                //设置点击屏幕时consume，非点击pop区域时dissmiss
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置布局view
                popupWindow.setContentView(inflate);

                // The pop-up takes the full display width and height, and showAtLocation pins it
                // bottom-centre, using the main view only for its window.
                popupWindow.setWidth(dm.widthPixels);
                //设置windos控件的高度
                popupWindow.setHeight(dm.heightPixels);
                //popupwindow在View中显示风位置
                popupWindow.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                // The option listeners are attached after the pop-up is shown and again on every
                // open; they route back into this same onClick.
                man = (TextView) inflate.findViewById(R.id.man);
                women = (TextView) inflate.findViewById(R.id.women);
                popCancel = (TextView) inflate.findViewById(R.id.pop_cancel);
                man.setOnClickListener(this);
                women.setOnClickListener(this);
                popCancel.setOnClickListener(this);
                break;
            case R.id.ln_addchirld:
                Intent intent = new Intent(this, CreatChirld_Activity.class);
                startActivity(intent);

                break;
            case R.id.pop_cancel:
                // popupWindow is set only in the sex branch, so the cancel, man and women cases
                // rely on the pop-up having been opened first.
                popupWindow.dismiss();
                break;
            case R.id.man:
                String url = Url.ALL_TOTAL_URL + "/user/center/udpateUser";

                // Gender codes sent to the server are "1" for 男 and "2" for 女; the pop-up closes
                // at once, without waiting for the reply.
                changeSex(url,"1");
                popupWindow.dismiss();
                break;
            case R.id.women:
                String url1 = Url.ALL_TOTAL_URL + "/user/center/udpateUser";

                changeSex(url1,"2");
                popupWindow.dismiss();
                break;
        }
    }

    // 头像上传部分
    private static final int CAMERA_TAKE = 0x1;
    private static final int CAMERA_SELECT = 0x2;
    /**
     * Request code used for both the gallery and the camera intents and matched in
     * onActivityResult.
     */
    private int PICK_IMAGE_CHOOSER_REQUEST_CODE = 0xc8;

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {
        // Opens the crop screen for the picked image with guidelines hidden; its result returns
        // through onActivityResult.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .start(this, "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE_CHOOSER_REQUEST_CODE
                && resultCode == RESULT_OK) {
            // Turns the returned intent into the Uri handed to the crop screen.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            startCropImageActivity(imageUri);
        }
        //剪裁页面返回
        if (requestCode == 203) {

            // The crop result is read before resultCode is checked, so that the 204 branch can
            // report its error.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // The dialog opens before decoding and has to be dismissed on every exit: a failed
                // decode here, a failed token request or upload, or the reply to changeAvatar.
                dialog1 = ProgressDialog.show(this, null, "正在上传头像，请稍后..");
                dialog1.setCancelable(true);
                Uri cropedUri = result.getUri();
                Bitmap photo = null;
                try {
                    ContentResolver cr = this.getContentResolver();
                    // Decodes the full cropped image through the ContentResolver. A missing file
                    // is only logged, which leaves photo null for the check below.
                    photo = BitmapFactory.decodeStream(cr.openInputStream(cropedUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (photo == null) {
                    Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT).show();
                    dialog1.dismiss();
                } else if (!isFinished) {
                    // Starts the upload chain: uploadHead gets a token, upDataQiniu sends the
                    // bytes, and changeAvatar stores the returned key on the user record.
                    uploadHead(photo);
                }
            } else if (resultCode == 204) {
                // This branch treats result code 204 as a crop failure and appends the crop
                // result's error to the message.
                Toast.makeText(this, "剪裁失败" + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void uploadHead(final Bitmap photo) {
        // Asks the server for an upload token. The reply's flag must be "1", and its data field is
        // kept in token for upDataQiniu.
        String url = Url.ALL_TOTAL_URL + "user/center/obtainQiNiuToken";
        OkHttpUtils
                .postString()
                .url(url)
                .content("si")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed token request closes this whole activity, not only the dialog.
                        Toast.makeText(informationActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }


                    @Override
                    public void onResponse(String response) {
                        Log.e("TAG", "TAken response received");

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            flag = jsonObject.optString("flag");
                            token = jsonObject.optString("data");
                            Log.i("TAG", "taken received");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Any flag other than "1", including the "" that optString gives when the
                        // key is absent, aborts the chain and dismisses the dialog.
                        if ("1".equals(flag)) {
                            if (!isFinished) {
                                upDataQiniu(photo);
                            }
                        } else {
                            Toast.makeText(informationActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                            dialog1.dismiss();
                        }
                    }
                });
    }


    /**
     * Token from the latest token reply; upDataQiniu reads it, so uploadHead must run first.
     */
    private String token;
    private String flag;
    /**
     * Dialog for the avatar upload; it is created in onActivityResult and dismissed by whichever
     * step ends the chain.
     */
    private ProgressDialog dialog1;

    private void upDataQiniu(Bitmap bitmap) {
        // 上传地址: system property qiniu.up when set, else the SDK's default zone
        String up = System.getProperty("qiniu.up");
        // The override path also sets useHttps(false), so uploads to that host use plain HTTP.
        UploadManager uploadManager = up == null ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{up})).useHttps(false).build());
        // The object key is the local time in this pattern (hh is a 12-hour field), followed by
        // userID and then ".PNG".
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
        String date = sDateFormat.format(new Date());
        String key = date + userID + ".PNG";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is re-encoded as PNG, which is lossless, so the quality value 100 has no
        // effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] imageData = baos.toByteArray();

        uploadManager.put(imageData, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        // Success means an empty error string. With a JSON reply,
                        // optString("error") is "" when there is no error key; with no JSON,
                        // String.valueOf(info.error) is used, which gives "null" for a null error,
                        // so a missing body always counts as a failure.
                        String error = res == null ? String.valueOf(info.error) : res.optString("error");
                        String keyword = res == null ? "" : res.optString("key");
                        if (error.equals("")) {
                            String url = Url.ALL_TOTAL_URL + "/user/center/udpateUser";
                            if (!isFinished) {
                                // The key echoed back in the reply, not the local key, is what
                                // gets stored as the avatar.
                                changeAvatar(url, keyword);
                            }
                        } else {
                            //上传失败的回调不一定在主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(informationActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                                    dialog1.dismiss();
                                }
                            });
                        }


                    }
                }, null);
    }

    private void changeAvatar(String url, String keyword) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", userID);
        params.put("avatar", keyword);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(informationActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                        dialog1.dismiss();

                    }

                    @Override
                    public void onResponse(String response) {

                        // Success sends a what==1 message, whose handler reloads the profile so
                        // the new avatar shows; the reply body itself is not checked.
                        handler.sendEmptyMessage(1);
                        Toast.makeText(informationActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                        dialog1.dismiss();

                    }
                });
    }


    /**
     * Writes the bitmap as PNG to path, deleting any existing file first. A null path writes
     * nothing, and I/O errors are only printed, so a caller gets no failure signal.
     */
    public void saveImgByPath(String path, final Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] content = baos.toByteArray();
        if (path != null) {
            try {
                File file = new File(path);
                if (file.exists()) file.delete();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                if (content != null) fos.write(content);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据类型返回拍照或从相册选择图片的Intent
     */
    public Intent getpickImageChooserIntent(Context context, String takeType) {

        Uri outputFileUri = null;
        Intent intent;
        if (takeType.equals("Camera")) {
            File cacheDir = getCacheDir();
            if (cacheDir != null) {
                outputFileUri = Uri.fromFile(new File(cacheDir.getPath(), "pickImageResult.jpeg"));
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }

        return intent;

    }

    /**
     * Only "Photo" and "Camera" launch anything. Both use PICK_IMAGE_CHOOSER_REQUEST_CODE, so
     * onActivityResult handles them the same way.
     */
    private void takePhoto(String takePhoto) {
        if (takePhoto.equals("Photo")) {
            Intent intent = getpickImageChooserIntent(this, "Photo");
            startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
        } else if (takePhoto.equals("Camera")) {
            Intent intent = getpickImageChooserIntent(this, "Camera");
            startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }


    /**
     * An empty code sends no request. Otherwise userId and gender are URL-decoded before posting,
     * so a plain value such as "1" passes through unchanged.
     */
    private void changeSex(String url, final String sex) {
        Map<String, String> params = new HashMap<>();

        if (sex.equals("")) {

        } else {
            try {
                params.put("userId", URLDecoder.decode(userID, "utf-8"));
                params.put("gender", URLDecoder.decode(sex, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // Success reloads the profile so that sex_real shows the stored value;
                            // errors are ignored and the old text stays.
                            getuserInformation();


                        }
                    });

        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there. what==1 reloads the profile; any other what sends msg.obj to changeData as a
     * birthday.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!isFinished) {
                        getuserInformation();
                    }
                    break;
                default:
                    // The cast requires senders of codes other than 1 to attach a String as obj.
                    String obj = (String) msg.obj;
                    String url = Url.ALL_TOTAL_URL + "/user/center/udpateUser";
                    changeData(url, obj);
                    break;
            }

        }
    };

    /**
     * Posts the birthday for userId; an empty string skips the request, and success reloads the
     * profile through getuserInformation.
     */
    private void changeData(String url, String obj) {
        Map<String, String> params = new HashMap<>();


        if (obj.equals("")) {


        } else {
            params.put("userId", userID);
            params.put("birthday", obj);

            OkHttpUtils
                    .post()
                    .url(url)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            getuserInformation();
                        }
                    });

        }

    }


    @Override
    public void onDateSet(Timepickerdialog timePickerView, long millseconds) {
        //时间选择后回调

    }


}
