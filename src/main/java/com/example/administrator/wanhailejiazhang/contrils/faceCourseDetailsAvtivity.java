/*
 * Course details screen that only sets its layout; it reads no intent extras and attaches no
 * listeners or data in this class.
 */
package com.example.administrator.wanhailejiazhang.contrils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.wanhailejiazhang.R;

public class faceCourseDetailsAvtivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_course_details_avtivity);

    }
}
