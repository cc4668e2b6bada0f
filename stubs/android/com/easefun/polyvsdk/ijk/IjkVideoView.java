// Stand-in for the Polyv video player view (com.easefun.polyvsdk.ijk): a plain black frame that
// keeps the video id it was told to play and shows it as text. It decodes and plays nothing.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IjkVideoView extends FrameLayout {

    private final TextView label;
    private String vid;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVid(String vid) {
        this.vid = vid;
        label.setText(vid);
    }

    public String getVid() {
        return vid;
    }
}
