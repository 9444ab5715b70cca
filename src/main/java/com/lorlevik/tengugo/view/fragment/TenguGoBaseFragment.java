package com.lorlevik.tengugo.view.fragment;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Bus;
import com.lorlevik.tengugo.TenguGoApplication;

import timber.log.Timber;

/**
 * Base for fragments that load data on a background task and share the application's Otto bus.
 */
public abstract class TenguGoBaseFragment
        extends Fragment {

    /**
     * Keeps register and unregister from repeating on the shared bus.
     */
    private boolean isBusRegistered;

    protected void registerBus() {
        if (isBusRegistered == false) {
            TenguGoApplication.getBus().register(this);
            isBusRegistered = true;
        }
    }

    protected void unregisterBus() {
        if (isBusRegistered) {
            TenguGoApplication.getBus().unregister(this);
            isBusRegistered = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Fragments register when their view is created, so they leave the bus with it.
        unregisterBus();
        super.onDestroyView();
    }

    protected Bus getBus() {
        return TenguGoApplication.getBus();
    }

    public void getMessage(String message) { }  //handle bus messages

    /// Firebase
    FirebaseAnalytics mFirebaseAnalytics;

    // This methods initializes the Data on the background thread
    abstract void initializeDataInBackground();
    // This method will render the UI with the data initialized above
    // This method would be called once the data initialized above is loaded in the background
    // This must occur on the main UI thread
    abstract void initializeUIOnMainThread();

    /// async task
    protected class TenguGoTask extends AsyncTask<View,Integer,Boolean> {

        @Override
        protected void onPreExecute() {
            Timber.d("TenguGoTask::onPreExecute");
        }

        @Override
        protected Boolean doInBackground(View... params) {
            Timber.d("TenguGoTask::doInBackground");
            // Runs on a worker thread, so implementations must not touch views.
            initializeDataInBackground();

            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Timber.d("TenguGoTask::onPostExecute");
            // Runs on the main thread after the background step; the result is always true.
            initializeUIOnMainThread();
        }
    }
}
