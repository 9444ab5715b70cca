/*
 * Checks three small screens: settings with its minimize-audio choice and reset button, version
 * info, and the social media screen that depends on an installed package. Preferences and quiz
 * history are read back through SharedPreferencesUtil, QuizHistoryFactory and QuizHistoryCache, so
 * each test sees what the screen wrote.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryCache;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;
import com.lorlevik.tengugo.util.SocialMediaHelper;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsAndInfoTest extends AppTest {

    @Test
    public void settingsKeepMinimizeAudioAndResetClearsHistoryFlagsAndScores() {
        SettingsActivity settings = launch(SettingsActivity.class, intentFor(SettingsActivity.class, "x", "")).get();
        // Minimize audio starts off; choosing on is stored at once, and a fresh screen reads it
        // back.
        assertTrue(settings.rbMinimizeAudioOff.isChecked());
        settings.rbMinimizeAudioOn.performClick();
        assertTrue(SharedPreferencesUtil.getMinimizeAudioOn());
        SettingsActivity reopened = launch(SettingsActivity.class, intentFor(SettingsActivity.class, "x", "")).get();
        assertTrue(reopened.rbMinimizeAudioOn.isChecked());
        assertFalse(reopened.rbMinimizeAudioOff.isChecked());

        // The flags and a history row with no answers are set up before the reset, so the best
        // vowels score reads 0 rather than the -1 seen when no history exists.
        SharedPreferencesUtil.setDontPromptForRating(true);
        SharedPreferencesUtil.setContributed(true);
        QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        assertEquals(0, QuizHistoryFactory.getMaxScoreForQuiz("quiz_vowels"));
        // Reset removes all history, empties the cache entry, and clears minimize audio and the
        // rating flag but keeps the contributed flag; the open screen's radio buttons follow.
        reopened.btnReset.performClick();
        assertEquals("History and settings have been reset", ShadowToast.getTextOfLatestToast());
        assertEquals(0, QuizHistoryFactory.getQuizHistoryCount());
        assertNull(QuizHistoryCache.getMaxScoreForQuiz("quiz_vowels"));
        assertEquals(-1, QuizHistoryFactory.getMaxScoreForQuiz("quiz_vowels"));
        assertFalse(SharedPreferencesUtil.getMinimizeAudioOn());
        assertFalse(SharedPreferencesUtil.getDontPromptForRating());
        assertTrue(SharedPreferencesUtil.getContributed());
        assertTrue(reopened.rbMinimizeAudioOff.isChecked());
    }

    @Test
    public void versionInfoShowsItsSevenValues() {
        // The version screen shows the app name, version, build date, contributed flag, and the
        // content package's version, id and date; the build date is the fixed timestamp as
        // rendered by Date.toString.
        VersionInfoActivity info = launch(VersionInfoActivity.class, intentFor(VersionInfoActivity.class, "x", "")).get();
        assertEquals("TenguGo Hangul", text(info, R.id.txtAppName));
        assertEquals("4.0.1203", text(info, R.id.txtAppVersion));
        assertEquals(new Date(1480201823455L).toString(), text(info, R.id.txtBuildDate));
        assertEquals("No", text(info, R.id.txtContributed));
        assertEquals("1.0.3", text(info, R.id.txtContentVersion));
        assertEquals("kr-hangul-1", text(info, R.id.txtGuid));
        assertEquals("2016-11-26", text(info, R.id.txtContentDate));
        // A new launch is needed to see the contributed flag shown as Yes.
        SharedPreferencesUtil.setContributed(true);
        info = launch(VersionInfoActivity.class, intentFor(VersionInfoActivity.class, "x", "")).get();
        assertEquals("Yes", text(info, R.id.txtContributed));
    }

    @Test
    public void socialMediaHidesTheButtonsWithoutFacebook() throws Exception {
        SocialMediaActivity without = launch(SocialMediaActivity.class, intentFor(SocialMediaActivity.class, "x", "")).get();
        assertEquals("Facebook is NOT installed.", text(without, R.id.txtFacebookStatus));
        assertEquals(View.GONE, without.btnLike.getVisibility());
        assertEquals(View.GONE, without.btnShare.getVisibility());

        // The helper's static facebookInitialized flag is cleared before the package is installed
        // and the screen relaunched; with the package present, the share button shows with its
        // link.
        setStatic(SocialMediaHelper.class, "facebookInitialized", false);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(splash.getPackageManager()).installPackage(facebook);
        SocialMediaActivity with = launch(SocialMediaActivity.class, intentFor(SocialMediaActivity.class, "x", "")).get();
        assertEquals("Facebook is installed.", text(with, R.id.txtFacebookStatus));
        assertEquals(View.VISIBLE, with.btnShare.getVisibility());
        assertEquals("http://learning-app.example", with.btnShare.getShareContent().getContentUrl().toString());
    }
}
