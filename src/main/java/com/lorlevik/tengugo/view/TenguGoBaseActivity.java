package com.lorlevik.tengugo.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Bus;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base for all screens. It registers with the shared bus, wires the toolbar, routes the up button
 * to back and applies Calligraphy fonts.
 */
public abstract class TenguGoBaseActivity extends RxAppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * has the Bus already been registered?
     */
    private boolean isBusRegistered;

    /**
     * superclass method that initializes UI on the MainThread, async task will run
     * this at the end once it is done loading
     */
    abstract void initializeUIOnMainThread();

    /**
     * superclass method that runs in the background, completes the init and loading
     * of all data
     */
    abstract void initializeDataInBackground();

    /*
     * AsyncTask for our application, use this when you need to
     * perform a long-running operation on the background thread.
     */
    protected class TenguGoTask extends AsyncTask<View, Integer, Boolean> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(View... param) {
            Timber.d("TenguGoTask::doInBackground");

            initializeDataInBackground();

            // Always reports success, whatever the loading did.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            //no-op
        }

        @Override
        protected void onPostExecute(Boolean updateUI) {
            Timber.d("TenguGoTask::onPostExecute");

            initializeUIOnMainThread();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate, so subscribers can receive events posted from work
        // started later in the subclass's onCreate.
        registerBus();
    }

    @Override
    protected void onDestroy() {
        // A closed screen no longer hears the bus.
        unregisterBus();
        super.onDestroy();
    }

    /**
     * Register ourselves with the Bus only iff we have not already been registered
     */
    protected void registerBus() {
        // The flag keeps register and unregister paired, so repeated calls register or unregister
        // only once.
        if (!isBusRegistered) {
            TenguGoApplication.getBus().register(this);
            isBusRegistered = true;
        }
    }

    /**
     * Unregister ourselves from the Bus if and only if we have been registered
     */
    protected void unregisterBus() {
        if (isBusRegistered) {
            TenguGoApplication.getBus().unregister(this);
            isBusRegistered = false;
        }
    }

    /**
     * Return a Bus instance to post and listen for UI events
     * @return the Bus for this application
     */
    protected Bus getBus() {
        return TenguGoApplication.getBus();
    }

    /**
     * Override w/ desired Bus interface and then switch on String to get the action that was posted
     * @param s a string representation of the event that was published
     */
    public void getMessage(String s) {
        //no-op
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Finishing after the default handling ensures the activity is destroyed when leaving.
        finish();
    }


    /**
     * @param menu Menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty.
        return true;
    }

    /**
     * simulates press of back button
     * @param item Menu item clicked
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the toolbar up arrow, acts as a back press.
        onBackPressed();

        return true;
    }

    /**
     * support Calligraphy font
     * @param newBase Context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context lets Calligraphy apply custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
