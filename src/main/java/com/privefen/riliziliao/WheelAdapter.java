package com.privefen.riliziliao;

/**
 * 用于WheelView所需的适配器接口。
 *
 * @param <T> the element type 元素类型
 */
public interface WheelAdapter<T> {

    /**
     * 获得在指定的地址
     * @param index the item index
     * @return the item or null
     */
    T getItem(int index);

    /**
     * 返回条目总数
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Layout may ask for the item index that it can't find in the data source
     *
     * @param o the object that can be a item
     * @return the item index or -1
     */
    int indexOf(T o);
}
