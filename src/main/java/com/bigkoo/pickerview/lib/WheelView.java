package com.bigkoo.pickerview.lib;

import android.content.Context;

import com.bigkoo.pickerview.adapter.Wheeldapte;
import com.bigkoo.pickerview.listener.OnItemssele;
import com.bigkoo.pickerview.model.IPickeriewv;
import com.jzxiang.pickerview.adapters.AbstractWheelT;
import com.jzxiang.pickerview.wheel.OnwheelChangedListener;

/**
 * A wheel over a Wheeldapte: each item shows its getPickerViewText() (IPickeriewv) or its
 * toString(); every change of the selected item is reported to the OnItemssele.
 */
public class WheelView extends com.jzxiang.pickerview.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(final Wheeldapte adapter) {
        setViewAdapter(new AbstractWheelT(getContext()) {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public CharSequence getItemText(int index) {
                Object item = adapter.getItem(index);
                return item instanceof IPickeriewv ? ((IPickeriewv) item).getPickerViewText() : String.valueOf(item);
            }
        });
    }

    public void setOnItemSelectedListener(final OnItemssele listener) {
        addChangingListener(new OnwheelChangedListener() {
            @Override
            public void onChanged(com.jzxiang.pickerview.wheel.WheelView wheel, int oldValue, int newValue) {
                listener.onItemSelected(newValue);
            }
        });
    }
}
