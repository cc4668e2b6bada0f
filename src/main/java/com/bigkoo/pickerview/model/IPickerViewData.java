/*
 * WheelView shows getPickerViewText() in place of toString() for such items.
 */
package com.bigkoo.pickerview.model;

/**
 * Items implementing this supply the text a picker displays for them.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
