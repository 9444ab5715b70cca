package com.lorlevik.tengugo.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lorlevik.tengugo.view.fragment.SwipeListener;

/**
 * A WebView that reports horizontal flings to its listener, judged as FlashcardActivity judges
 * them: mostly horizontal, more than 100 px and faster than 100 px/s.
 */
public class SwipableWebView extends WebView {

    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private SwipeListener listener;
    private final GestureDetectorCompat detector;

    public SwipableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return reportFling(listener, e1, e2, velocityX);
            }
        });
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * A rightward fling calls onSwipeRight and a leftward one onSwipeLeft. Returns whether the
     * fling counted as a swipe; with no listener nothing is reported.
     */
    public static boolean reportFling(SwipeListener listener, MotionEvent e1, MotionEvent e2, float velocityX) {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) <= SWIPE_DISTANCE_THRESHOLD
                || Math.abs(velocityX) <= SWIPE_VELOCITY_THRESHOLD) {
            return false;
        }
        if (listener != null) {
            if (diffX > 0) {
                listener.onSwipeRight();
            } else {
                listener.onSwipeLeft();
            }
        }
        return true;
    }
}
