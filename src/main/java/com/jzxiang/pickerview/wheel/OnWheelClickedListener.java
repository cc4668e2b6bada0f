package com.jzxiang.pickerview.wheel;

/**
 * 轮询点击事件监听器
 * 当项目被点击到的时候，会收到消息
 */
public interface OnWheelClickedListener {
    /**
     * 项目被点击到的时候，会收到消息事件
     * @param wheel the wheel view 选择器改变了风格
     * @param itemIndex the index of clicked item索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
