/*
 * Shows one order built elsewhere as an order_Details and passed under "order_course". findView
 * must run before iniData, because iniData writes into the views that findView looks up. Nothing
 * is fetched here: every line comes from the passed object.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.wanhailejiazhang.R;
import com.example.administrator.wanhailejiazhang.contrils.adapter.Myorder_DetailsAdapter;
import com.example.administrator.wanhailejiazhang.model.bean.order_Details;

/**
 * 订单详情: the order passed as "order_course" (order_Details): number, course, teacher, paid or
 * not, and the bought lectures.
 */
public class order_DetailsActicity extends Activity {
    private ImageView returnButton;
    private TextView orderNumber;
    private TextView courseName;
    private TextView teacherName;
    private TextView payStatus;
    private TextView allPrice;
    private ListView listview;
    private order_Details order_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // The extra is required, since iniData dereferences order_details without a null check.
        order_details = (order_Details) getIntent().getSerializableExtra("order_course");
        findView();
        iniData();
    }

    private void findView() {
        returnButton = (ImageView) findViewById(R.id.return_button);
        orderNumber = (TextView) findViewById(R.id.order_number);
        courseName = (TextView) findViewById(R.id.course_name);
        teacherName = (TextView) findViewById(R.id.teacher_name);
        payStatus = (TextView) findViewById(R.id.pay_status);
        allPrice = (TextView) findViewById(R.id.all_price);
        listview = (ListView) findViewById(R.id.listview);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void iniData() {
        // A missing text field prints as nothing after its label instead of as "null".
        orderNumber.setText("订单号: " + (order_details.getOrderNum() != null ? order_details.getOrderNum() : ""));
        courseName.setText("课程: " + (order_details.getCourseName() != null ? order_details.getCourseName() : ""));
        teacherName.setText("老师: " + (order_details.getTeacherName() != null ? order_details.getTeacherName() : ""));
        // Only the exact string PAY_SUCCESS counts as paid; null, PAY_NON or anything else shows
        // 未支付.
        if ("PAY_SUCCESS".equals(order_details.getIsbuying())) {
            payStatus.setText("已支付");
        } else {
            payStatus.setText("未支付");
        }
        // The total comes as a string: "15.5" shows as 总价: ￥15.5, and a null total hides the row.
        if (order_details.getAll_price() != null) {
            allPrice.setText("总价: ￥" + order_details.getAll_price());
        } else {
            allPrice.setVisibility(View.GONE);
        }
        // Rows are the bought lectures, each with the name and price set by whoever built the
        // order.
        listview.setAdapter(new Myorder_DetailsAdapter(this, order_details.getBuyed_course()));
    }
}
