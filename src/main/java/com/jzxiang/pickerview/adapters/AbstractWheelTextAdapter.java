/*
 * Implements WheelViewAdapter's rows as TextViews: subclasses supply only getItemText, and getItem
 * and getEmptyItem fill a reused or new TextView with that text or with nothing. Observers are
 * kept in a DataSetObservable, and the config is held for the text size.
 */
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.config.Pickerconfig;

/**
 * 文字轮询器适配器基类: each row is a centred TextView showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    /**
     * Default until setConfig replaces it.
     */
    private Pickerconfig config = new Pickerconfig();
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 返回指定位置的文字
     */
    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = textView(convertView);
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = textView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView textView(View convertView) {
        // Any TextView passed in is reused as it is, so it keeps the text size it was created
        // with.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // Size is read from config only when a view is created, so setConfig must run before rows
        // are built, as Timepickerdialog does before setViewAdapter.
        textView.setTextSize(config.mWheelTVSize);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public Pickerconfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(Pickerconfig config) {
        this.config = config;
    }
}
