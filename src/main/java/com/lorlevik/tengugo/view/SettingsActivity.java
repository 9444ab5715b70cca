/*
 * Shows and edits the minimize-audio setting and offers a reset of stored history, preferences and
 * cached quiz scores. onCreate inflates the layout, binds the views and sets up the toolbar. It
 * then checks the radio button that matches the stored preference and attaches one shared click
 * listener to both buttons. That listener writes the chosen value back through
 * SharedPreferencesUtil.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryCache;
import com.lorlevik.tengugo.db.UserDBHelper;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

public class SettingsActivity extends TenguGoBaseActivity {
    @Bind(R.id.rbMinimizeAudioOff)
    RadioButton rbMinimizeAudioOff;

    @Bind(R.id.rbMinimizeAudioOn)
    RadioButton rbMinimizeAudioOn;

    @Bind(R.id.btnReset)
    Button btnReset;

    /**
     * Both background and UI hooks are left empty; all setup happens directly in onCreate.
     */
    @Override
    protected void initializeUIOnMainThread() {

    }

    @Override
    protected void initializeDataInBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated; toolbar is filled here too by the parent binder.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        btnReset.setOnClickListener(view -> {
            UserDBHelper.resetDatabase();
            SharedPreferencesUtil.resetSharedPreferences();
            QuizHistoryCache.clearMaxScoreForQuizCache();

            // After the reset the screen shows the Off choice; toggle on a RadioButton only checks
            // it and never unchecks it.
            rbMinimizeAudioOff.toggle();

            Toast.makeText(this, "History and settings have been reset", Toast.LENGTH_SHORT).show();
        });

        /**
         * check what is the current setting for minimizeAudio
         */
        if (SharedPreferencesUtil.getMinimizeAudioOn()) {
            rbMinimizeAudioOn.toggle();
        } else {
            rbMinimizeAudioOff.toggle();
        }

        /**
         * set radio buttons click action
         */
        rbMinimizeAudioOff.setOnClickListener(minimizeAudioClickListener);
        rbMinimizeAudioOn.setOnClickListener(minimizeAudioClickListener);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate hands it to both buttons;
     * it tells the two buttons apart by identity.
     */
    private View.OnClickListener minimizeAudioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == rbMinimizeAudioOff) {
                SharedPreferencesUtil.setMinimizeAudioOn(false);
                rbMinimizeAudioOff.toggle();
            }
            else if(v == rbMinimizeAudioOn) {
                SharedPreferencesUtil.setMinimizeAudioOn(true);
                rbMinimizeAudioOn.toggle();
            }
        }
    };
}
