package com.lorlevik.tengugo.view.fragment;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.view.SwipableWebView;

import org.parceler.Parcels;

/**
 * Base for the fragments that show one flashcard. It holds the object shown, keeps it across
 * recreation, and reports swipes to the listener when there is one: a flashcard opened alone from
 * a list has none.
 */
public abstract class FlashcardBaseFragment extends TenguGoBaseFragment {

    private static final String EXTRA_TLOBJECT = "EXTRA_TLOBJECT";

    protected TLObject tlObject;
    protected SwipeListener listener;
    protected GestureDetectorCompat mDetector;

    public void setTLObject(TLObject tlObject) {
        this.tlObject = tlObject;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tlObject = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_TLOBJECT));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_TLOBJECT, Parcels.wrap(tlObject));
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // GestureDetector reports a fling only for a gesture whose down event was taken.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return SwipableWebView.reportFling(listener, e1, e2, velocityX);
        }
    }
}
