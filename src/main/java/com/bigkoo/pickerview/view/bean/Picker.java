/*
 * Wraps a string so that WheelView shows it through getPickerViewText; the name is fixed at
 * construction and returned unchanged.
 */
package com.bigkoo.pickerview.view.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A picker item that is just its text.
 */
public class Picker implements IPickerViewData {
    private String name;

    public Picker(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
