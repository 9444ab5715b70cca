/*
 * Shows a list of review objects as flashcards one at a time, wrapping around at both ends. The
 * list comes from the launching intent, or after recreation from saved state along with the
 * current index. initializeUIOnMainThread wires the arrow buttons, allocates the fragment cache
 * and shows the current card. Arrow clicks, swipes reported by card fragments through
 * SwipeListener, and flings on the activity itself all go to showNext or showPrevious, which move
 * the index and call showFlashcard.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.util.AppStoreHelper;
import com.lorlevik.tengugo.util.JavaScriptProxyHandler;
import com.lorlevik.tengugo.view.fragment.FlashcardBaseFragment;
import com.lorlevik.tengugo.view.fragment.FlashcardFactory;
import com.lorlevik.tengugo.view.fragment.SwipeListener;
import com.lorlevik.tengugo.view.widget.GraduallyTextView;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FlashcardActivity extends TenguGoBaseActivity implements JavaScriptProxyHandler, SwipeListener {


    /**
     * The same key serves the intent extra and the saved-state entry, and both hold the list
     * wrapped by Parcels.
     */
    public static final String EXTRA_REVIEW_OBJECTS = "EXTRA_REVIEW_OBJECTS";
    public static final String EXTRA_FLASHCARD_INDEX = "EXTRA_FLASHCARD_INDEX";
    /**
     * The distance threshold is compared against raw pixel differences of touch coordinates, and
     * the velocity threshold against fling velocity in pixels per second.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private ArrayList<TLObject> reviewObjects;

    @Bind(R.id.btnLeft) ImageView btnLeft;
    @Bind(R.id.txtStatus) TextView txtStatus;
    @Bind(R.id.btnRight) ImageView btnRight;
    @Bind(R.id.adView) AdView adView;
    @Bind(R.id.layoutMarquee) LinearLayout layoutMarquee;
    @Bind(R.id.graduallyTextView) GraduallyTextView graduallyTextView;

    private GestureDetectorCompat mDetector;

    private int flashcardIndex = 0;
    /**
     * Has one slot per review object, filled the first time that card is shown, so revisiting a
     * card reuses its fragment. The cache is not saved, so it starts empty after recreation.
     */
    FlashcardBaseFragment[] flashcardFragmentCache = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_REVIEW_OBJECTS, Parcels.wrap(reviewObjects));
        outState.putInt(EXTRA_FLASHCARD_INDEX, flashcardIndex);

    }

    /**
     * Only saved state carries the index. A fresh launch reads just the list from the intent
     * extras and keeps index 0.
     */
    private void initializeState(Bundle savedInstanceState) {
        if(savedInstanceState !=null) {
            reviewObjects = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_REVIEW_OBJECTS));
            flashcardIndex = savedInstanceState.getInt(EXTRA_FLASHCARD_INDEX);
        } else {
            reviewObjects = Parcels.unwrap(getIntent().getExtras().getParcelable(EXTRA_REVIEW_OBJECTS));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcards);
        ButterKnife.bind(FlashcardActivity.this);
        mDetector = new GestureDetectorCompat(this,new MyGestureListener());
        initializeState(savedInstanceState);
        AppStoreHelper.initializeAds(adView,graduallyTextView,layoutMarquee);

        new TenguGoTask().execute();

    }

    @Override
    protected void initializeDataInBackground() {


    }

    @Override
    protected void initializeUIOnMainThread() {
        setSupportActionBar(toolbar);

        btnLeft.setOnClickListener(view -> {

            showPrevious();

        });

        btnRight.setOnClickListener(view -> {


            showNext();

        });

        // Allocated here because the list size is known only after initializeState.
        flashcardFragmentCache = new FlashcardBaseFragment[reviewObjects.size()];
        showFlashcard();


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Review");

    }

    private void showNext() {
        // Wraps around: with five cards, next from index 4 returns to 0.
        if(flashcardIndex == reviewObjects.size()-1) {
            //End
            flashcardIndex=0;
        } else {
            flashcardIndex++;
        }

        showFlashcard();
    }


    private void showPrevious() {
        // From index 0, previous jumps to the last card, index 4 of five.
        if(flashcardIndex == 0) {
            //End
            flashcardIndex=reviewObjects.size()-1;
        } else {
            flashcardIndex--;
        }

        showFlashcard();
    }

    private void showFlashcard() {
        // With five cards, index 2 shows "3 of 5".
        txtStatus.setText((flashcardIndex+1) + " of " + reviewObjects.size());

        if(flashcardFragmentCache[flashcardIndex] == null) {
            flashcardFragmentCache[flashcardIndex] = FlashcardFactory.getFlashcardFragment(reviewObjects.get(flashcardIndex));
            // Registering the activity as swipe listener lets swipes inside the card fragment turn
            // cards too.
            flashcardFragmentCache[flashcardIndex].setListener(this);
        }


        // No back stack entry is added, so Back leaves the activity instead of stepping through
        // earlier cards.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.framelayout_placeholder, flashcardFragmentCache[flashcardIndex])
                .commit();
    }



    @Override
    public void pick(String val1, String val2) {


    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector sees every touch that reaches the activity, but its result is discarded and
        // the superclass decides the return value.
        mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }


    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent event) {

            // Returning true from onDown keeps the detector tracking the gesture so that onFling
            // can fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            boolean result = false;
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Only mostly horizontal flings count. Example: diffX -150, diffY 40 and velocityX
            // -800 give a horizontal fling that beats both thresholds, so onSwipeLeft shows the
            // previous card and true is returned.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    result = true;
                }
            }
            return result;
        }

    }

    @Override
    public void onSwipeLeft() {


        showPrevious();

    }

    @Override
    public void onSwipeRight() {

        showNext();

    }
}
