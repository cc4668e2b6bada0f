package com.jzxiang.pickerview.wheel;

/**
 *
 *轮询器布局监听器
 */
public interface OnWheelChangedListener {
    /**
     * 选择器布局改变时通知此回调
     * @param wheel  the wheel view whose state has changed 选择器改变了风格
     * @param oldValue the old value of current item 当前的旧值
     * @param newValue the new value of current item 当前的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
