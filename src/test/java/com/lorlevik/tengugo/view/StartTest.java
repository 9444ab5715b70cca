/*
 * Covers app start-up: the splash screen's step log, the root tabs it opens, a tab slot whose
 * handler is unknown, bus listeners after screens close, and a content package whose database
 * cannot be opened. Some tests change state behind the app before the splash or root screen runs,
 * either by reflection on Package or by replacing a file.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.bootstrap.Bootstrap;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.model.application.Package;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void splashShowsTheStepsAndOpensTheRootTabs() {
        // The splash logs its four start-up steps, numbered in order, before it opens the root
        // screen.
        String messages = text(splash, R.id.txtMessage);
        assertTrue(messages, messages.contains("1 - Initialize Application DB\n2 - Initialize Current Package\n"
                + "3 - Extract Files\n4 - Initialize User DB"));
        RootActivity root = follow(splash, RootActivity.class).get();
        TabLayout tabs = root.findViewById(R.id.tabs);
        // Three tabs with three pager pages; the second and third tabs carry the chart and info
        // icons.
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Lessons", "Study Plan", "About"), Arrays.asList(
                tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        assertEquals(R.drawable.tab_chart, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.tab_info, shadowOf(tabs.getTabAt(2).getIcon()).getCreatedFromResId());
        ViewPager pager = root.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aSlotWithAnUnknownHandlerLeavesNoTabAndTheOthersKeepTheirIcons() throws Exception {
        // tab1Handler on the current package is set to an unknown value by reflection; the root
        // screen then drops that tab, leaving two, and the remaining tabs keep their icons.
        Field handler = Package.class.getDeclaredField("tab1Handler");
        handler.setAccessible(true);
        handler.set(TenguGoApplication.getCurrentPackage(), "Unknown");
        TabLayout tabs = follow(splash, RootActivity.class).get().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Study Plan", tabs.getTabAt(0).getText());
        assertEquals(R.drawable.tab_chart, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.tab_info, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
    }

    @Test
    public void closedScreensAndTheirViewsHearTheBusNoMore() {
        // A first splash is run to its end and destroyed, and its log text is captured.
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        Device.waitFor(() -> closed.get().isFinishing());
        closed.pause().stop().destroy();
        String log = text(closed.get(), R.id.txtMessage);
        SplashActivity reopened = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.waitFor(reopened::isFinishing);
        // A second splash running afterwards must not add to the destroyed one's log.
        assertEquals(log, text(closed.get(), R.id.txtMessage));

        ActivityController<MainActivity> intro = launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, "quiz_vowels"));
        Device.waitFor(() -> intro.get().findViewById(R.id.btnStartQuiz) != null && intro.get().findViewById(R.id.btnStartQuiz).isShown());
        View history = intro.get().findViewById(R.id.btnQuizHistory);
        // The intro is destroyed before the history is stored and the event posted, so its history
        // button must stay hidden.
        intro.pause().stop().destroy();
        QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        TenguGoApplication.getBus().post("OTTO_EVENT_QUIZ_COMPLETE");
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void aContentPackageThatFailsToLoadLeavesTheErrorOnTheSplash() throws Exception {
        // The package's core database can no longer be opened: a folder stands in its place.
        File core = new File(splash.getFilesDir(), "kr-hangul-1_coreDB.sqlite");
        // Both delete and mkdir must succeed for the path to end up as an empty directory.
        assertTrue(core.delete() && core.mkdir());
        newProcess();
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash stays open, with its log ending in the error line that carries
        // Bootstrap.errorMessage.
        Device.waitFor(() -> text(failed, R.id.txtMessage).contains("An error occured"));
        assertFalse(failed.isFinishing());
        assertTrue(text(failed, R.id.txtMessage).endsWith("An error occured: " + Bootstrap.errorMessage));
    }
}
