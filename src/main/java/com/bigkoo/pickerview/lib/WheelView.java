/*
 * Adapts the project's WheelAdapter and OnItemSelectedListener onto the library wheel it extends.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;

/**
 * A wheel over a WheelAdapter: each item shows its getPickerViewText() (IPickerViewData) or its
 * toString(); every change of the selected item is reported to the OnItemSelectedListener.
 */
public class WheelView extends com.jzxiang.pickerview.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(final WheelAdapter adapter) {
        // Each call wraps the adapter in a new text adapter that replaces what the wheel showed;
        // the count and the items are read from the adapter on demand.
        setViewAdapter(new AbstractWheelTextAdapter(getContext()) {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public CharSequence getItemText(int index) {
                Object item = adapter.getItem(index);
                // A null item shows as the text "null".
                return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        });
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // Adds rather than replaces: each call registers one more listener, and oldValue is
        // dropped.
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(com.jzxiang.pickerview.wheel.WheelView wheel, int oldValue, int newValue) {
                listener.onItemSelected(newValue);
            }
        });
    }
}
