/*
 * Shows the user's remaining points and two grids of exchange offers: a fixed list of phone-credit
 * amounts built locally, and a list of data-plan offers fetched from the server for the current
 * phone number. onCreate reads the cached user ID and the intent extras, binds the views, then
 * posts the phone number to getFlows, whose response fills the data grid. Tapping either grid
 * stores the chosen offer in shared fields (istelephonecharge, getresults, cardnum, ipid) and
 * opens a confirmation dialog. The dialog's button reads those fields plus the typed password and
 * posts to addBill or addFlow. Picking a contact replaces the phone number and reloads the offers.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.base.CommonBaseAdapter;
import com.example.administrator.wanhailejiazhang.base.ViewHolder;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;
import com.example.administrator.wanhailejiazhang.model.DensityUtil;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.GetFlows;
import com.example.administrator.wanhailejiazhang.view.MyGidleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends Activity implements View.OnClickListener {

    private ImageView returnButton;
    private LinearLayout lnIntegral;
    private LinearLayout lnExchange;
    private RelativeLayout address_list;
    private TextView tv_scroce;
    private ImageView imgphone;
    /**
     * Starts as the "phone" intent extra and is replaced by a picked contact. It is sent with
     * every request, and while it is null neither the offer list is loaded nor an exchange
     * submitted.
     */
    private String phone;
    /**
     * Taken from the intent with a default of 0; only displayed here.
     */
    private int integralRemaining;
    private TextView tvphone;
    private TextView tv_phoneservice;
    /**
     * Id of the offer last tapped in the data grid; it is sent as "pid" to addFlow and is never
     * set by the phone-credit grid.
     */
    private int ipid;
    /**
     * Points price of the chosen offer as text, shown in the dialog. Data offers take it from
     * getIntegral(); phone-credit offers take it from the double getInprice(), so 500.0 becomes
     * "500.0".
     */
    private String cardnum;

    /**
     * Copied from the first server offer and shown in the bound-number label; an empty response
     * leaves the previous value in place.
     */
    private String phoneService;
    private TextView tvForobject;
    private TextView tvPrice;
    private TextView tvName;
    private EditText edPassword;
    private Button button;
    /**
     * The chosen offer's P value, shown in the dialog. For phone credit it is also the amount sent
     * to addBill.
     */
    private String getresults;
    /**
     * True when the choice came from the phone-credit grid. It selects the dialog wording and
     * which endpoint the dialog button calls.
     */
    private boolean istelephonecharge;
    /**
     * Server offers; the data grid's adapter and its click handler both index into this list.
     */
    private List<GetFlows.DataBean> data;
    private String userID;
    private MyGidleView gliLiuliang;
    private MyGidleView gliJifen;
    private TextView tvXueyou;
    /**
     * The most recently shown confirmation dialog, dismissed by onClick just before a request is
     * sent.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // The cached user ID is sent as "userId" with both exchange requests.
        userID = CacheUtils.getString(IntegralActivity.this, "ID");
        phone = getIntent().getStringExtra("phone");
        integralRemaining = getIntent().getIntExtra("integralRemaining", 0);
        // Views must be bound before iniData, because the network callback writes to
        // tv_phoneservice and gliLiuliang.
        findViw();
        iniData();
    }

    private void iniData() {
        String url = Url.ALL_TOTAL_URL + "mobile/teacher/getFlows";
        // Without a phone extra no request is made, and the data grid stays empty until a contact
        // is picked.
        if (phone != null) {
            getDataFromNet(url);
        }

    }

    /**
     * Posts the phone number as a form parameter; the callback hands the raw body to progressData,
     * which updates the views.
     */
    private void getDataFromNet(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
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
                        progressData(response);
                    }
                });
    }

    private void progressData(String response) {
        // A fastjson parse; if it yields null, data becomes null as well.
        GetFlows getFlows = JSON.parseObject(response, GetFlows.class);
        data = getFlows != null ? getFlows.getData() : null;
        if (data != null && data.size() > 0) {
            phoneService = data.get(0).getPhoneService();
        }
        // Runs even when data is null or empty, so the label and adapter are refreshed either way.
        setiniData();
    }

    private void setiniData() {
        tv_phoneservice.setText("账户绑定号码(" + phoneService + ")");
        // A new adapter and click listener replace the previous ones on every response, for
        // example after a contact is picked.
        MyAdapter adapter = new MyAdapter(this, data, R.layout.item_app);
        gliLiuliang.setAdapter(adapter);
        gliLiuliang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing the flag sends both the dialog wording and the button through the
                // data-plan path.
                istelephonecharge = false;
                GetFlows.DataBean dataBean = data.get(i);
                // An integral of 300 becomes the text "300".
                cardnum = dataBean.getIntegral() + "";
                getresults = dataBean.getP();
                ipid = dataBean.getId();
                showDialogForm();

            }
        });
    }

    /**
     * Ends by calling setData, so the local phone-credit grid and the click listeners exist before
     * any network response arrives.
     */
    private void findViw() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        imgphone = (ImageView) findViewById(R.id.img_phone);
        tvXueyou = (TextView) findViewById(R.id.tv_xueyou);
        tvphone = (TextView) findViewById(R.id.tv_phone);
        tv_scroce = (TextView) findViewById(R.id.tv_scroce);
        lnIntegral = (LinearLayout) findViewById(R.id.ln_integral);
        lnExchange = (LinearLayout) findViewById(R.id.ln_exchange);
        gliJifen = (MyGidleView) findViewById(R.id.gli_jifen);
        gliLiuliang = (MyGidleView) findViewById(R.id.gli_liuliang);
        tv_phoneservice = (TextView) findViewById(R.id.tv_phoneservice);
        address_list = (RelativeLayout) findViewById(R.id.address_list);
        setData();
    }


    private void setData() {
        // Appending "" turns the int into text; passing the int alone would select setText(int),
        // which treats it as a resource id.
        tv_scroce.setText(integralRemaining + "");
        lnIntegral.setOnClickListener(this);
        lnExchange.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        address_list.setOnClickListener(this);
        imgphone.setOnClickListener(this);
        tvphone.setText(phone);


        // This final local list shadows the data field, and the click handler below indexes this
        // list. In each entry P is the credit amount in yuan and Inprice is its points cost; for
        // example "20" costs 500.0.
        final ArrayList<GetFlows.DataBean> data = new ArrayList<>();
        GetFlows.DataBean dataBean = new GetFlows.DataBean();
        dataBean.setInprice(500.0);
        dataBean.setP("20");
        GetFlows.DataBean dataBean2 = new GetFlows.DataBean();
        dataBean2.setInprice(700.0);
        dataBean2.setP("30");
        GetFlows.DataBean dataBean3 = new GetFlows.DataBean();
        dataBean3.setInprice(1100.0);
        dataBean3.setP("50");
        GetFlows.DataBean dataBean4 = new GetFlows.DataBean();
        dataBean4.setInprice(2000.0);
        dataBean4.setP("100");
        data.add(dataBean);
        data.add(dataBean2);
        data.add(dataBean3);
        data.add(dataBean4);

        MyAdapter2 adapter = new MyAdapter2(this, data, R.layout.item_app);

        gliJifen.setAdapter(adapter);
        gliJifen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the flag routes the dialog button to telephoneCharge.
                istelephonecharge = true;
                getresults = data.get(i).getP();
                cardnum = data.get(i).getInprice() + "";
                showDialogForm();
            }
        });

    }

    /**
     * Inflates a fresh dialog layout on every call and rebinds the dialog fields to it, so onClick
     * always reads the password from the latest dialog. The button's listener is this activity,
     * handled under R.id.button.
     */
    private void showDialogForm() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(IntegralActivity.this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View textEntryView = inflater.inflate(R.layout.diaolog_item, null);
        tvForobject = (TextView) textEntryView.findViewById(R.id.tv_forobject);
        tvPrice = (TextView) textEntryView.findViewById(R.id.tv_price);
        tvName = (TextView) textEntryView.findViewById(R.id.tv_name);
        edPassword = (EditText) textEntryView.findViewById(R.id.ed_password);
        button = (Button) textEntryView.findViewById(R.id.button);
        button.setOnClickListener(this);
        tvName.setText(phone);
        // Phone credit shows the amount followed by a yuan label, while data plans show P
        // unchanged; both show the points price.
        if (istelephonecharge) {
            tvForobject.setText("兑换话费:" + getresults + "元");
            tvPrice.setText(cardnum + "积分");
        } else {
            tvForobject.setText("兑换流量:" + getresults);
            tvPrice.setText(cardnum + "积分");
        }

        alertDialog.setView(textEntryView);
        dialog = alertDialog.create();
        dialog.show();
        // The window is adjusted only after show(), and the 280 dp width is converted to pixels by
        // DensityUtil.dip2px for this screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(IntegralActivity.this, 280);   // 宽度
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_button:
                finish();
                break;
            case R.id.button:

                // An empty password stops here with a toast and leaves the dialog open.
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    Toast.makeText(IntegralActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Both branches check the phone number, dismiss the dialog and only then send the
                // request, so a failed check leaves the dialog open.
                if (istelephonecharge) {
                    if (phone == null) {
                        Toast.makeText(IntegralActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    dialog.dismiss();
                    telephoneCharge();

                } else {
                    if (phone == null) {
                        Toast.makeText(IntegralActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    dialog.dismiss();
                    trafficTopup();
                }
                break;
            case R.id.ln_integral:
                Intent intent = new Intent(IntegralActivity.this, Integralsubsidiary.class);
                startActivity(intent);
                break;
            case R.id.ln_exchange:
                Intent intent1 = new Intent(IntegralActivity.this, Exchangge_Activity.class);
                startActivity(intent1);
                break;
            case R.id.img_phone:
                // The chosen number comes back later in onActivityResult.
                getContactNum();
                // 访问系统联系人

                break;
        }
    }

    /**
     * ACTION_PICK with the phone_v2 directory type opens a picker of phone-number rows, using
     * request code 0.
     */
    public void getContactNum() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        //这里的data规定了，需要取出数据的类型
        startActivityForResult(intent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked; any result that carries data is treated
        // as a picked contact.
        if (data != null) {
            Uri uri = data.getData();
            String num = null;
            //用来查询系统中的数据，因为数据是有组织的
            ContentResolver contentResolver = getContentResolver();
            //进入uri指定的数据中，进一步遍历里边具体信息
            final Cursor cursor = contentResolver.query(uri, null, null, null, null);

            // Every row overwrites num, so the last row's "data1" column, which holds the number
            // for phone rows, is the one kept.
            while (cursor.moveToNext()) {
                //查询号码中所需要的信息类型
                //取出需要的信息
                num = (cursor.getString(cursor.getColumnIndex("data1")));
            }

            cursor.close();
            // Dashes are removed before display and sending; for example "12-34-56" becomes
            // "123456".
            phone = num.replaceAll("-", "");
            tvphone.setText(phone);

            // Reloads the data offers and the bound-number label for the new number.
            String url = Url.ALL_TOTAL_URL + "mobile/teacher/getFlows";
            if (phone != null) {
                getDataFromNet(url);
            }

        }
    }


    /**
     * Adapter for the server offers: each cell shows P with a data label and the getIntegral()
     * points price.
     */
    class MyAdapter extends CommonBaseAdapter<GetFlows.DataBean> {
        public MyAdapter(Context context, List<GetFlows.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            GetFlows.DataBean dataBean = data.get(position);
            holder.setText(R.id.tv_telephonecharge, dataBean.getP() + "流量")
                    .setText(R.id.tv_telephonechargeprice, "售价:" + dataBean.getIntegral() + "积分");
        }
    }

    /**
     * Adapter for the local phone-credit list, using the same cell layout with the yuan amount and
     * the getInprice() price.
     */
    class MyAdapter2 extends CommonBaseAdapter<GetFlows.DataBean> {
        public MyAdapter2(Context context, List<GetFlows.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position) {
            GetFlows.DataBean dataBean = data.get(position);
            holder.setText(R.id.tv_telephonecharge, dataBean.getP() + "元话费")
                    .setText(R.id.tv_telephonechargeprice, "售价:" + dataBean.getInprice() + "积分");
        }
    }

    /**
     * Posts phone, pid, userId and the typed password to addFlow. A network error shows a failure
     * toast, and a parsed reply shows its msg.
     */
    private void trafficTopup() {
        String password = edPassword.getText().toString();
        String url = Url.ALL_TOTAL_URL + "mobile/teacher/addFlow";
        Map<String, String> params = new HashMap<>();

        params.put("phone", phone);
        params.put("pid", ipid + "");
        params.put("userId", userID);
        params.put("passWord", password);
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(IntegralActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            int data = jsonObject.optInt("data");
                            int flag = jsonObject.optInt("flag");
                            // Both flag values show the server's msg, so its text is the only
                            // feedback the user gets.
                            if (flag == 1) {
                                Toast.makeText(IntegralActivity.this, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(IntegralActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts phone, the yuan amount, userId and the password to addBill; the responses are handled
     * the same way as in trafficTopup.
     */
    private void telephoneCharge() {
        String password = edPassword.getText().toString();

        String url = Url.ALL_TOTAL_URL + "mobile/teacher/addBill";
        Map<String, String> params = new HashMap<>();

        params.put("phone", phone);
        // The "cardnum" parameter carries getresults (for example "20"), not the points price held
        // in the cardnum field.
        params.put("cardnum", getresults);//充值金额
        params.put("userId", userID);
        params.put("passWord", password);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(IntegralActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            int data = jsonObject.optInt("data");
                            int flag = jsonObject.optInt("flag");
                            if (flag == 1) {
                                Toast.makeText(IntegralActivity.this, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(IntegralActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
