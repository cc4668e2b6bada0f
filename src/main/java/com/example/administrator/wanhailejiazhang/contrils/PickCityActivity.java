/*
 * Fetches the city list once per onCreate and shows the city names in a ListView; tapping a row
 * posts the name to a static Handler registered beforehand, then closes the screen. The names list
 * is shared by the network callback that fills it and the click listener that reads it, so list
 * positions map straight to names.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.model.Url;
import com.example.administrator.wanhailejiazhang.model.bean.prince;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择城市: lists the server's cities (Url.ALLCITY, data.citys) and sends the picked name to the
 * handler given through gethandler as what 1, obj name, then closes.
 */
public class PickCityActivity extends Activity {
    /**
     * Static, so it outlives the activity and is shared by every instance; it must be set through
     * gethandler before a row is tapped, or the screen just closes without a message.
     */
    private static Handler handler;
    private ImageView returnButton;
    private ListView cityList;
    private ArrayList<String> names;

    public static void gethandler(Handler handler) {
        PickCityActivity.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_city);
        names = new ArrayList<>();
        returnButton = (ImageView) findViewById(R.id.return_button);
        cityList = (ListView) findViewById(R.id.city_list);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // The position indexes names directly because the adapter was built on that
                    // same list.
                    msg.obj = names.get(position);
                    handler.sendMessage(msg);
                }
                finish();
            }
        });
        getDataFromNet();
    }

    private void getDataFromNet() {
        OkHttpUtils.post().url(Url.ALLCITY).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure no adapter is set, so the list stays blank.
                Toast.makeText(PickCityActivity.this, "城市列表加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                prince cities = JSON.parseObject(response, prince.class);
                // Missing data or citys leaves names empty, and the empty list is still shown.
                if (cities.getData() != null && cities.getData().getCitys() != null) {
                    List<prince.DataBean.CitysBean> citys = cities.getData().getCitys();
                    for (int i = 0; i < citys.size(); i++) {
                        // Names are appended, not replaced; only one request per onCreate fills
                        // them.
                        names.add(citys.get(i).getCityName());
                    }
                }
                cityList.setAdapter(new ArrayAdapter<String>(PickCityActivity.this, android.R.layout.simple_list_item_1, names));
            }
        });
    }
}
