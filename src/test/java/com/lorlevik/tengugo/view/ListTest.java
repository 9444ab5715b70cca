/*
 * Drives the list screens under Robolectric and checks what their rows show and where tapping them
 * leads: the home tab of the root chapter, the About tab, and a chapter opened directly in
 * MainActivity. Each test reads row titles and icons from a laid-out RecyclerView, then clicks
 * rows by title and checks which activity or intent follows. State set before launch, such as the
 * contributed flag or a stored quiz history, changes which rows and icons appear.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import java.util.Arrays;

import org.junit.Test;

public class ListTest extends AppTest {

    /**
     * Opens MainActivity on the given content id and returns the created activity; used for
     * chapter lists such as ch_vowels.
     */
    private MainActivity chapter(String id) {
        return launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, id)).get();
    }

    /**
     * Returns the drawable resource id that the row's imgIcon was created from, so icons can be
     * compared with R.drawable constants rather than by pixels.
     */
    private static int icon(RecyclerView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.imgIcon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeTabListsTheRootChapterWithTheHomeRowsAndOverallProgress() {
        RootActivity root = follow(splash, RootActivity.class).get();
        RecyclerView list = list(root.findViewById(R.id.viewpager), R.id.recycler_view, 5);
        assertEquals(Arrays.asList("Vowels", "Consonants", "First Words", "More Apps", "Contribute & Remove Ads"), titles(list));
        assertEquals(R.drawable.list_icon_chapter, icon(list, 0));
        assertEquals(R.drawable.list_icon_plus, icon(list, 3));
        assertEquals("You've completed 0% of all quizzes", text(root, R.id.txtProgress));

        // Row clicks are checked in turn: the contribute row must open ContributeActivity, More
        // Apps must start a store search intent, and a chapter row must open MainActivity with
        // that chapter's id.
        clickRow(list, "Contribute & Remove Ads");
        follow(root, ContributeActivity.class);
        clickRow(list, "More Apps");
        Intent store = shadowOf(root).getNextStartedActivity();
        assertEquals("market://search?q=pub:SamplePublisher", store.getDataString());
        clickRow(list, "Consonants");
        assertEquals("ch_consonants", follow(root, MainActivity.class).get().getIntent().getStringExtra("EXTRA_OBJECT_ID"));
    }

    @Test
    public void aUserWhoHasContributedSeesNoContributeRow() {
        // Set before the splash runs, so the home list is built with the flag already on and has
        // four rows.
        SharedPreferencesUtil.setContributed(true);
        RootActivity root = follow(splash, RootActivity.class).get();
        RecyclerView list = list(root.findViewById(R.id.viewpager), R.id.recycler_view, 4);
        assertEquals(Arrays.asList("Vowels", "Consonants", "First Words", "More Apps"), titles(list));
    }

    @Test
    public void aboutTabListsItsLessonsThenVersionInfoAndSettings() {
        RootActivity root = follow(splash, RootActivity.class).get();
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The About page is read as the pager's last child once the pager has moved to its third
        // item.
        pager.setCurrentItem(2);
        RecyclerView list = list(pager.getChildAt(pager.getChildCount() - 1), R.id.recycler_view, 4);
        assertEquals(Arrays.asList("About TenguGo Hangul", "Recommended Resources", "Version Info", "Settings"), titles(list));
        assertEquals(R.drawable.list_icon_info, icon(list, 0));
        assertEquals(R.drawable.list_icon_recomended_resources, icon(list, 1));
        assertEquals(View.GONE, pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.layoutStatus).getVisibility());
        clickRow(list, "Settings");
        follow(root, SettingsActivity.class);
        clickRow(list, "Version Info");
        follow(root, VersionInfoActivity.class);
    }

    @Test
    public void chapterRowsShowIconsByTypeAndByBestScore() {
        // A vowels attempt with one correct answer out of six is stored first, so the quiz row's
        // best score is low and the row shows the bad-quiz icon.
        QuizHistory failed = QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        QuizHistoryFactory.questionAnsweredCorrectly(failed.getID());
        MainActivity activity = chapter("ch_vowels");
        // Eight rows, with the lesson first and the quiz at index 7.
        RecyclerView list = list(activity.findViewById(R.id.fragmentPlaceholder), R.id.recycler_view, 8);
        assertEquals("Meet the Vowels", titles(list).get(0));
        assertEquals("ㅏ (a)", titles(list).get(1));
        assertEquals("Vowels Quiz", titles(list).get(7));
        assertEquals(R.drawable.list_icon_lesson, icon(list, 0));
        assertEquals(R.drawable.list_icon_generic, icon(list, 1));
        assertEquals(R.drawable.list_icon_quiz_bad, icon(list, 7));
        assertEquals("You passed 0% of quizzes in this chapter", text(activity, R.id.txtProgress));
        assertEquals("Vowels", activity.getSupportActionBar().getTitle());

        clickRow(list, "ㅏ (a)");
        assertEquals("hangul_a", follow(activity, MainActivity.class).get().getIntent().getStringExtra("EXTRA_OBJECT_ID"));
    }
}
