// Stand-in for the over-scroll decor library (me.everything): it only turns on the platform's own
// over-scroll effect of the view; there is no bouncing decoration.
package me.everything.android.ui.overscroll;

import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * The orientation is ignored here; the library uses it to pick horizontal or vertical
     * bouncing.
     */
    public static void setUpOverScroll(View view, int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
