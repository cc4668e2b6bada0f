/*
 * Shows the recharge layout and opens rechargedActivity when its button is tapped. onCreate sets
 * the layout, findView looks up the button and then calls iniData, which registers this activity
 * as the click listener.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.administrator.wanhailejiazhang.R;

public class balanceActivity extends Activity implements View.OnClickListener {

    private Button recharge_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        findView();
    }

    private void findView() {
        recharge_button = (Button) findViewById(R.id.recharge_button);
        iniData();

    }

    private void iniData() {
        recharge_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
// Only the recharge button is registered, so it is the only id this switch expects. Each tap
// starts a new activity without finishing this one.
switch (v.getId()){
    case R.id.recharge_button:
        Intent intent=new Intent(this,rechargedActivity.class);
        startActivity(intent);

}
    }
}
