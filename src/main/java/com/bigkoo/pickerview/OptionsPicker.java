/*
 * Builds a picker of up to three wheels whose lower wheels are refilled from nested lists whenever
 * a higher wheel moves. setPicker must come first: it stores the nested lists and the linkage
 * flag, fills the first wheel, and hides any wheel whose list is null. Every later change goes
 * through select, which sets the wheels from top to bottom. The first two wheels call select from
 * their change listeners, guarded by the shared updating flag, and onSubmit passes the three
 * current positions to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

/**
 * 条件选择器: up to three wheels (e.g. province and city). When linked, the second wheel lists
 * options2Items.get(first) and the third options3Items.get(first).get(second). "确定" reports the
 * three selected positions.
 */
public class OptionsPicker<T> extends BasePickerView {
    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    /**
     * True only inside select; while it is set, the wheel listeners ignore changes, so the
     * positions select sets are not fed back into another select call.
     */
    private boolean updating;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPicker(Context context) {
        super(context);
        wv1 = addWheel();
        wv2 = addWheel();
        wv3 = addWheel();
        wv1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (!updating) {
                    // Moving the first wheel resets the second and third to their first entry,
                    // because their lists are replaced.
                    select(index, 0, 0);
                }
            }
        });
        wv2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (!updating) {
                    select(wv1.getCurrentItem(), index, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.items2 = options2Items;
        this.items3 = options3Items;
        this.linkage = linkage;
        wv1.setAdapter(new ArrayWheelAdapter<T>(options1Items));
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        select(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv1.setCyclic(cyclic1);
        wv2.setCyclic(cyclic2);
        wv3.setCyclic(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(option1, option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    // fills the lower wheels for the upper selections; out-of-range positions are clamped
    private void select(int option1, int option2, int option3) {
        updating = true;
        wv1.setCurrentItem(option1);
        if (items2 != null) {
            // Reads the first wheel's position back rather than using option1, so the sub-lists
            // follow the position the wheel actually holds after setCurrentItem.
            wv2.setAdapter(new ArrayWheelAdapter<T>(sub(items2, wv1.getCurrentItem())));
            wv2.setCurrentItem(option2);
        }
        if (items3 != null) {
            wv3.setAdapter(new ArrayWheelAdapter<T>(sub(sub(items3, wv1.getCurrentItem()), wv2.getCurrentItem())));
            wv3.setCurrentItem(option3);
        }
        updating = false;
    }

    private <E> ArrayList<E> sub(ArrayList<ArrayList<E>> lists, int index) {
        // With linkage the index picks the sub-list: first position 2 and second position 1 make
        // wheel three list items3.get(2).get(1). Without linkage the index is forced to 0, so the
        // lower wheels always list the first sub-list. An index at or past the size, such as 3 for
        // a size of 3, yields an empty list.
        index = linkage ? index : 0;
        return index < lists.size() ? lists.get(index) : new ArrayList<E>();
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }
}
