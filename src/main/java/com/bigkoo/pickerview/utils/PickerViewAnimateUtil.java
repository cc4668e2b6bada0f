/*
 * Chooses the slide animation resource for a picker from its gravity and its direction;
 * BasePickerView.show asks for BOTTOM and the in-animation.
 */
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.example.administrator.wanhailejiazhang.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Calculate animation of PopWindow
     *
     * @param gravity int
     * @return int the animation resource id, or INVALID if the gravity is not supported.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int resid = INVALID;
        // Only BOTTOM maps to an animation; any other gravity returns INVALID (-1), which is not a
        // usable resource id.
        switch (gravity) {
            case Gravity.BOTTOM: // from bottom
                // true picks the entering slide and false the leaving one.
                resid = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return resid;
    }

}
