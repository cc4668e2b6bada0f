/*
 * Picker item: the picker shows the text from getPickerViewText, and the id stays with the item so
 * a choice can be mapped back to its record.
 */
package com.example.administrator.wanhailejiazhang.view;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province or city offered by the area picker: its id and the name shown.
 */
public class ProvinceBean implements IPickerViewData {
    private long id;
    private String name;

    public ProvinceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
