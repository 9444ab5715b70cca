package com.lorlevik.tengugo.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose startLoading reveals its text one character at a time, then starts over,
 * for as long as the view is attached.
 */
public class GraduallyTextView extends AppCompatTextView {

    private static final int STEP_MILLIS = 120;
    private static final int PAUSE_MILLIS = 1500;

    private CharSequence fullText = "";
    private int shown = 0;

    private final Runnable revealStep = new Runnable() {
        @Override
        public void run() {
            shown = shown >= fullText.length() ? 0 : shown + 1;
            GraduallyTextView.super.setText(fullText.subSequence(0, shown), BufferType.NORMAL);
            postDelayed(this, shown == fullText.length() ? PAUSE_MILLIS : STEP_MILLIS);
        }
    };

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        removeCallbacks(revealStep);
        fullText = getText();
        shown = 0;
        post(revealStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(revealStep);
        super.onDetachedFromWindow();
    }
}
