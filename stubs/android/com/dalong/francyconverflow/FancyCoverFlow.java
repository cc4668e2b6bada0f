// Stand-in for the fancy cover flow library (com.dalong): a horizontal flow of an adapter's views,
// here the platform Gallery with no cover-flow tilt. The app only declares a field of this type.
package com.dalong.francyconverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
