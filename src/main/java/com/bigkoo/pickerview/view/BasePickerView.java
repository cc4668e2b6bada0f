/*
 * Builds the whole picker view tree in the constructor: a tinted full-size FrameLayout that holds
 * a bottom-aligned white panel with the button bar and a horizontal row for wheels. Subclasses add
 * wheels with addWheel from their own constructors, which run after this one, and implement
 * onSubmit. show attaches the root to the activity's content view with a slide-in animation, and
 * dismiss detaches it; each does nothing if the picker is already in that state.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;

/**
 * A picker shown over the activity's content, at the bottom: a bar with "取消", the title and
 * "确定", and a row of wheels below. "确定" calls onSubmit() and closes the picker; a tap on the
 * dimmed area closes it unless it is not cancelable.
 */
public abstract class BasePickerView {
    private final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout wheels;
    private final TextView title;
    /**
     * Read only when the backdrop is tapped; "取消" dismisses regardless.
     */
    private boolean cancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes its own taps, so touches inside it never reach the backdrop's
        // dismiss listener.
        contentContainer.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFEEEEEE);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclasses read the wheel positions in onSubmit before the picker closes.
                onSubmit();
                dismiss();
            }
        }));
        contentContainer.addView(bar);
        wheels = new LinearLayout(context);
        contentContainer.addView(wheels);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(30, 24, 30, 24);
        button.setTextColor(0xFF057DFF);
        button.setOnClickListener(listener);
        return button;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        // Wheels get equal shares of the row's width and appear from left to right in the order
        // they are added.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Called by "确定" before the picker closes.
     */
    protected abstract void onSubmit();

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        // The context must be an Activity, or the cast fails.
        ViewGroup decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        decorView.addView(rootView);
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    private void dismiss() {
        // Removal has no out-animation and does nothing if the picker is not shown.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
