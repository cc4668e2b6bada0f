/*
 * Builds its whole layout in code in onCreateDialog: a toolbar with cancel and confirm, then three
 * equal-width wheels. Wheel positions are indexes, not values. The year is DEFAULT_MIN_YEAR plus
 * the year index, the month index is used directly as the Calendar month, and the day is the day
 * index plus MIN_DAY. Changing the year or month rebuilds the day wheel's adapter with that
 * month's length, and confirm turns the three indexes into milliseconds. The text colour, text
 * size and callback all come from the config the Builder hands over.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.Pickerconfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.utils.PickerContants;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * 日期选择对话框: year, month and day wheels; "确定" hands the chosen
 * date to the OnDateSetListener as epoch milliseconds. Build it with Timepickerdialog.Builder and
 * show it with show(fragmentManager, tag).
 */
public class Timepickerdialog extends DialogFragment {
    /**
     * Replaced by the Builder's config in build; a dialog made without the Builder keeps this
     * default.
     */
    private Pickerconfig config = new Pickerconfig();
    private WheelView year;
    private WheelView month;
    private WheelView day;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setBackgroundColor(0xFFEEEEEE);
        toolbar.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(button(context, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.mCallBack != null) {
                    // A missing callback is skipped; the dialog still closes.
                    config.mCallBack.onDateSet(Timepickerdialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(toolbar);

        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(context);
        int minYear = PickerContants.DEFAULT_MIN_YEAR;
        year = wheel(context, wheels, new NumericWheelAdapter(context, minYear, minYear + PickerContants.YEAR_COUNT, PickerContants.FORMAT, "年"));
        month = wheel(context, wheels, new NumericWheelAdapter(context, PickerContants.MIN_MONTH, PickerContants.MAX_MONTH, PickerContants.FORMAT, "月"));
        // Left without an adapter here; updateDays gives it one, and that must happen before its
        // current item is set.
        day = wheel(context, wheels, null);
        year.setCurrentItem(now.get(Calendar.YEAR) - minYear);
        month.setCurrentItem(now.get(Calendar.MONTH));
        updateDays();
        day.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - PickerContants.MIN_DAY);
        OnWheelChangedListener dateChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Added after the starting positions are set, so setting them does not fire updateDays; it
        // was called once by hand instead.
        year.addChangingListener(dateChanged);
        month.addChangingListener(dateChanged);
        root.addView(wheels);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        // Buttons take the wheel selection colour from config, so the Builder's config must be in
        // place before the dialog is created.
        button.setTextColor(config.mWheelTVSelectorColor);
        button.setOnClickListener(listener);
        return button;
    }

    private WheelView wheel(Context context, LinearLayout parent, NumericWheelAdapter adapter) {
        WheelView wheel = new WheelView(context);
        if (adapter != null) {
            adapter.setConfig(config);
            wheel.setViewAdapter(adapter);
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    // 年月改变后更新当月天数
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing and then setting day 1 gives the first of the chosen month, so getActualMaximum
        // returns that month's length: month index 1 in a leap year gives 29.
        calendar.clear();
        calendar.set(PickerContants.DEFAULT_MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        NumericWheelAdapter adapter = new NumericWheelAdapter(getActivity(), PickerContants.MIN_DAY,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH), PickerContants.FORMAT, "日");
        adapter.setConfig(config);
        day.setViewAdapter(adapter);
    }

    private long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        // Cleared first, so hours, minutes, seconds and milliseconds are 0 and the result is
        // midnight of the chosen day in the device's default time zone.
        calendar.clear();
        calendar.set(PickerContants.DEFAULT_MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(),
                day.getCurrentItem() + PickerContants.MIN_DAY);
        return calendar.getTimeInMillis();
    }

    public static class Builder {
        private final Pickerconfig config = new Pickerconfig();

        // YEAR_MONTH_DAY, the only type, is what the dialog shows
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            config.mCallBack = listener;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public Timepickerdialog build() {
            Timepickerdialog dialog = new Timepickerdialog();
            // The dialog gets the Builder's own config object, not a copy, so setters called on
            // the Builder after build still change this dialog.
            dialog.config = config;
            return dialog;
        }
    }
}
