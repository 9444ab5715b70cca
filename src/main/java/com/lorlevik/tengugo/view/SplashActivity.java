/*
 * Starts the app by initializing shared preferences and running Bootstrap.initializeApplication on
 * a background thread, appending each step to the on-screen text. The base onCreate registers this
 * activity on the bus, so its two getMessage subscribers receive bootstrap messages and the
 * completion string. On completion it either opens RootActivity and finishes, or shows Bootstrap's
 * error and stays open.
 */
package com.lorlevik.tengugo.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.bootstrap.Bootstrap;
import com.lorlevik.tengugo.bootstrap.BootstrapMessage;
import com.lorlevik.tengugo.util.BusHelper;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

public class SplashActivity extends TenguGoBaseActivity {
    @Bind(R.id.txtMessage)
    TextView txtMessage;

    @Override
    protected void initializeDataInBackground() {

    }

    @Override
    protected void initializeUIOnMainThread() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the bootstrap starts, since it registers this activity on the bus;
        // otherwise this screen would not be subscribed when events arrive.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        try {

            txtMessage.setText(txtMessage.getText() + "\nInit preferences");
            SharedPreferencesUtil.init(this);

            txtMessage.setText(txtMessage.getText() + "\nStart bootstrap");
            // The catch below covers only the preference setup and handing the task off; an
            // exception thrown inside the bootstrap happens on another thread and never reaches
            // it.
            AsyncTask.execute(() -> Bootstrap.initializeApplication(this));

        } catch (Exception ex) {
            String error = txtMessage.getText() + "\n" + ex.getMessage();

            txtMessage.setText(error);
        }
    }

    /**
     * process bootstrap message event
     *
     * @param message
     */
    @Subscribe
    public void getMessage(BootstrapMessage message) {
        String error = txtMessage.getText() + "\n" + message.message;
        txtMessage.setText(error);
    }

    @Override
    @Subscribe
    public void getMessage(String message) {

        switch (message) {

            case BusHelper.OTTO_EVENT_BOOTSTRAP_COMPLETE:
                // Success is read from Bootstrap's static flag at the time the completion string
                // arrives, not from the event itself.
                if (Bootstrap.bootstrapSuccess) {
                    bootstrapSuccess();
                } else {
                    bootstrapFailure();
                }
                break;
        }
    }

    /**
     * upon successful bootstrap just open Root activity
     */
    private void bootstrapSuccess() {
        Intent intent = new Intent(this, RootActivity.class);
        // CLEAR_TOP removes any activities above an existing RootActivity in the task; finish then
        // drops the splash so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    /**
     * upon failed bootstrap show the error message
     */
    private void bootstrapFailure() {
        String error = txtMessage.getText() + "\n" + "An error occured: " + Bootstrap.errorMessage;
        txtMessage.setText(error);
        
    }
}
