/*
 * Maps a popup gravity and an in/out flag to a slide animation resource id, or -1 when nothing
 * matches.
 */
package com.privefen.riliziliao;

import android.view.Gravity;

import com.example.administrator.wanhailejiazhang.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     *  这一点的动画效果是获得在弹出视图默认值。
     * @param direction
     * @param isInAnimation
     * @return 返回动画的resource_id
     */
    public static int getAnimationResource(int direction,boolean isInAnimation) {
        // Only Gravity.BOTTOM is mapped, so any other direction returns -1.
        int resId = INVALID;

        switch (direction) {
            case Gravity.BOTTOM:
                resId = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return resId;
    }
}
