/*
 * Opens one object by id and shows the fragment for its type. The id comes from the intent extras
 * on first launch or from saved state after recreation. initializeDataInBackground loads the
 * object through TLObjectFactory, and initializeUIOnMainThread reads it, titles the action bar
 * with its name and installs the fragment.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.view.fragment.FlashcardFactory;
import com.lorlevik.tengugo.view.fragment.LessonFragment;
import com.lorlevik.tengugo.view.fragment.ObjectListFragment;
import com.lorlevik.tengugo.view.fragment.QuizIntroFragment;

public class MainActivity extends TenguGoBaseActivity {

    private TLObject tlObject;
    public static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";

    private String mObjectID = null;

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the id is saved, not the loaded object, which is fetched again from the id after
        // recreation.
        bundle.putString(EXTRA_OBJECT_ID, mObjectID);
    }

    private void initializeState(Bundle savedInstanceState) {
        if(savedInstanceState !=null) {
            mObjectID = savedInstanceState.getString(EXTRA_OBJECT_ID);
        } else {
            // A fresh launch requires the intent to carry extras holding this id.
            mObjectID = getIntent().getExtras().getString(EXTRA_OBJECT_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);

        initializeState(savedInstanceState);
        new TenguGoTask().execute();

    }


    @Override
    protected void initializeDataInBackground() {

        tlObject = TLObjectFactory.getObject(mObjectID);

    }

    @Override
    protected void initializeUIOnMainThread() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(tlObject.getName());


        initFragment(tlObject);
    }


    private void initFragment(TLObject tlObject) {
        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = null;

        // Chapter, Lesson and GenericQuiz each get a fragment that is handed only the id. Any
        // other type is treated as a card and built from the loaded object by FlashcardFactory, so
        // "Lesson" yields a LessonFragment while an unlisted type yields a flashcard.
        switch(tlObject.getType()) {
            case("Chapter"):
                fragment = new ObjectListFragment();
                ((ObjectListFragment) fragment).setObjectID(mObjectID);
                break;
            
            case("Lesson"):
                fragment = new LessonFragment();

                ((LessonFragment) fragment).setObjectID(mObjectID);
                break;
            case("GenericQuiz"):
                fragment = new QuizIntroFragment();

                ((QuizIntroFragment) fragment).setObjectID(mObjectID);
                break;

            default:
                fragment = FlashcardFactory.getFlashcardFragment(tlObject);
                break;

        }

        // replace swaps out whatever fragment already sits in fragmentPlaceholder, so the screen
        // ends up showing only this one.
        fm.beginTransaction()
                .replace(R.id.fragmentPlaceholder, fragment)
                .commit();

    }



}
