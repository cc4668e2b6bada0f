/*
 * Mutable display settings: ARGB colours for normal and selected wheel text, text size in sp, and
 * the listener that receives the chosen date.
 */
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * 选择器设置: the settings a Timepickerdialog.Builder collects and its wheels read.
 */
public class Pickerconfig {
    // 未选中项的文字颜色
    public int mWheelTVNormalColor = 0xFF999999;
    // 选中项的文字颜色
    public int mWheelTVSelectorColor = 0xFF404040;
    // 文字大小 (sp)
    public int mWheelTVSize = 14;
    public OnDateSetListener mCallBack;
}
