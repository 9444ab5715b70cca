/*
 * Shared setup for tests that run the whole app under Robolectric. Before each test it resets
 * static state and refuses the ad-identifier bind. It then gives every media source a fixed
 * length, launches the splash and waits for the bootstrap. The helpers let subclasses pin
 * MathUtil's random picks, launch or follow screens, wait for lists, find rows by title and read
 * text. newProcess has to run before the splash is built, because the bootstrap and the waits read
 * the flags it resets.
 */
package com.lorlevik.tengugo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorlevik.tengugo.bootstrap.Bootstrap;
import com.lorlevik.tengugo.db.QuizHistoryCache;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;
import com.lorlevik.tengugo.util.MainThreadBus;
import com.lorlevik.tengugo.util.MathUtil;
import com.lorlevik.tengugo.util.SocialMediaHelper;
import com.lorlevik.tengugo.view.SplashActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests that run the app: each test starts as a new process would, launches the
 * splash screen and waits until the bootstrap has loaded the content package.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The splash launched before each test; subclasses can use it as a Context, as
     * BootstrapRulesTest does.
     */
    protected SplashActivity splash;

    @Before
    public void startApp() throws Exception {
        newProcess();
        Device.refuseAdIdentifierBind();
        // Every MediaPlayer data source reports a 500 ms duration and no preparation delay, so
        // playback in tests ends quickly and predictably.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // && binds tighter than ||, so this reads as (success and splash finishing) or any error
        // message. A failed bootstrap ends the wait without the splash finishing.
        Device.waitFor(() -> Bootstrap.bootstrapSuccess && splash.isFinishing()
                || !Bootstrap.errorMessage.isEmpty());
    }

    /** Robolectric keeps static fields between tests; a new process would start them afresh. */
    protected static void newProcess() throws Exception {
        // errorMessage is reset to an empty string, not null, because the waits call isEmpty on
        // it.
        Bootstrap.bootstrapStarted = false;
        Bootstrap.bootstrapSuccess = false;
        Bootstrap.errorMessage = "";
        // A new bus has no subscribers, so activities from earlier tests no longer receive posts.
        setStatic(TenguGoApplication.class, "bus", new MainThreadBus());
        for (String count : new String[]{"quizCount", "quizHistoryCountForPassedQuizCountCache", "passedQuizCountCache"}) {
            setStatic(QuizHistoryFactory.class, count, -1234);
        }
        setStatic(QuizHistoryFactory.class, "quizPassingScoreCache", new Hashtable<>());
        QuizHistoryCache.clearMaxScoreForQuizCache();
        setStatic(SocialMediaHelper.class, "facebookInitialized", false);
        setStatic(MathUtil.class, "generator", null);
        setStatic(GenericJSONDefinitionFilesHelper.class, "questionDefinitions", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that exact class. Renaming any field
        // named here makes setup fail with NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver is used because every field set here is static.
        field.set(null, value);
    }

    /** Every random pick of the app's MathUtil returns this value. */
    protected static void randomAlways(int value) throws Exception {
        // Only nextInt(int) is overridden; other Random methods stay random. The value should be
        // below every bound the app passes, since nextInt is meant to return less than its bound.
        setStatic(MathUtil.class, "generator", new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        });
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, as a normal launch
        // would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns. Each follow therefore consumes one
        // start, and a second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // The component's class name is compared so that a wrong screen fails with the name of the
        // screen actually started.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return launch(expected, intent);
    }

    protected static Intent intentFor(Class<? extends Activity> type, String key, String value) {
        // An explicit intent built on the application context, with one string extra.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    /** Waits until the list shows at least the given number of rows, laid out. */
    protected static RecyclerView list(View root, int id, int atLeast) {
        // For example, atLeast 5 needs five adapter items but only one laid-out child. atLeast 0
        // holds as soon as the list and its adapter exist, since min(0, 1) is 0.
        Device.waitFor(() -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast
                    && list.getChildCount() >= Math.min(atLeast, 1);
        });
        // Looked up again because the list found inside the lambda is not visible here.
        return root.findViewById(id);
    }

    /**
     * Reads only attached children, so rows scrolled out of view are left out. Each row must
     * contain txtTitle, or the cast result is null and getText throws.
     */
    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    protected static void clickRow(RecyclerView list, String title) {
        // Only on-screen rows are searched. With duplicate titles the first match is clicked.
        int index = titles(list).indexOf(title);
        if (index < 0) {
            throw new AssertionError("no row " + title + " in " + titles(list));
        }
        // performClick runs the row's click listener at once. A screen it starts can then be
        // opened with follow.
        list.getChildAt(index).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
