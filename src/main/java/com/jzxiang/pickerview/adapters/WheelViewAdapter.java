package com.jzxiang.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.jzxiang.pickerview.config.Pickerconfig;

/**
 * Wheel data contract: getItemsCount bounds the indices passed to getItem, and getEmptyItem
 * supplies the header and footer rows.
 */
public interface WheelViewAdapter {

    /**
     * 获取item数量
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 获得一个 View 去立即显示 轮询器 header 和 footer
     *
     * @param convertView
     * @param parent
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     *  项目无效的情况下，它会返回一个空的字符串，如果视图是空的，它将被忽略。
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 注册一个 DataSetObserver 监听数据
     * @param observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册一个 DataSetObserver
     * @param observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * 获得选择器设置
     * @return
     */
    Pickerconfig getConfig();

    /**
     * 配置选择器
     * @param config
     */
    void setConfig(Pickerconfig config);
}
