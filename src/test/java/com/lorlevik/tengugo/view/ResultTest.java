/*
 * Checks the screens that follow a quiz: the failure and share results, the rating prompt, the
 * contribute screens with their purchase flow, and the history list for one quiz. Results are
 * reached either by playing a quiz through QuizTest.play and following the activity it starts, or
 * by storing attempts with attempt and launching a result screen directly on a history id. Scores
 * are the correct answers as a whole-number percentage of the question total, which the tests
 * check with worked counts.
 */
package com.lorlevik.tengugo.view;

import static com.lorlevik.tengugo.view.QuizTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ResultTest extends AppTest {

    /**
     * Reads the text of one view inside the list child at index, which is a laid-out row rather
     * than an adapter position.
     */
    private static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    /** The dialog hands a button's click to the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button, the neutral one included, is expected to dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Stores an attempt of total questions with right correct and wrong incorrect answers, each
     * wrong one with numbered placeholder texts; questions beyond right plus wrong stay
     * unanswered.
     */
    private static QuizHistory attempt(String quizID, int total, int right, int wrong) {
        QuizHistory history = QuizHistoryFactory.newQuizHistory(quizID, total);
        for (int i = 0; i < right; i++) QuizHistoryFactory.questionAnsweredCorrectly(history.getID());
        for (int i = 0; i < wrong; i++) {
            QuizHistoryFactory.questionAnsweredIncorrectly(history.getID(), "GenericQuestion", "t", "q", "Question " + i, "mine " + i, "right " + i);
        }
        return history;
    }

    @Test
    public void failureShowsScoreCountsAndTheWrongAnswers() {
        // Two right out of six gives 33%, below the 70% pass mark, with four wrong and none
        // unanswered.
        QuizResultFailure failure = follow(play("quiz_vowels", 2).get(), QuizResultFailure.class).get();
        Device.waitFor(() -> text(failure, R.id.txtQuizScore).length() > 0);
        assertEquals("You scored 33%", text(failure, R.id.txtQuizScore));
        assertEquals("70%", text(failure, R.id.txtPassingScore));
        assertEquals("2", text(failure, R.id.txtCorrectAnswers));
        assertEquals("4", text(failure, R.id.txtWrongAnswers));
        assertEquals(View.GONE, failure.findViewById(R.id.layoutUnanswered).getVisibility());
        // Only wrong answers are listed, so there are four rows, and a row's wrong and correct
        // answers differ.
        RecyclerView wrong = list(failure.getWindow().getDecorView(), R.id.recycler_view, 4);
        assertEquals(4, wrong.getAdapter().getItemCount());
        assertFalse(row(wrong, 0, R.id.txtWrongAnswer).equals(row(wrong, 0, R.id.txtCorrectAnswer)));

        // One wrong and no right answers out of six leaves 6 - 0 - 1 = 5 unanswered, which brings
        // up the unanswered layout.
        QuizHistory left = attempt("quiz_vowels", 6, 0, 1);
        QuizResultFailure partial = launch(QuizResultFailure.class, intentFor(QuizResultFailure.class, "EXTRA_QUIZ_HISTORY_ID", left.getID())).get();
        Device.waitFor(() -> text(partial, R.id.txtQuizScore).length() > 0);
        assertEquals(View.VISIBLE, partial.findViewById(R.id.layoutUnanswered).getVisibility());
        assertEquals("5", text(partial, R.id.txtUnanswered));
    }

    @Test
    public void shareShowsScoreProgressInviteAndTheWrongAnswers() {
        // Five out of six is 83%, a pass, and this one passed quiz puts overall progress at 25%;
        // without the com.facebook.katana package and below 100%, the social, quote and party
        // layouts stay hidden and one wrong answer is listed.
        QuizResultShare share = follow(play("quiz_vowels", 5).get(), QuizResultShare.class).get();
        assertEquals("You scored 83%", text(share, R.id.txtQuizScore));
        assertEquals("You've completed 25% of all quizzes", text(share, R.id.txtProgress));
        assertEquals("Have friends interested in learning Korean? Challenge them to join you by sending them an invite.", text(share, R.id.txtInvite));
        assertEquals(View.GONE, share.findViewById(R.id.layoutFacebook).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.layoutQuote).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.layoutPartyTime).getVisibility());
        RecyclerView wrong = list(share.getWindow().getDecorView(), R.id.recycler_view, 1);
        assertEquals(1, wrong.getAdapter().getItemCount());

        // The invite row starts a chooser wrapping a send intent that carries the invite text.
        share.findViewById(R.id.layoutInvite).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I'm learning Korean with LangPal.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFirstPerfectScoreShowsTheQuoteAndThePartyAndFacebookWhenInstalled() {
        // With a package of this name installed, the share screen shows its social layout and adds
        // the posting wording to the invite.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(splash.getPackageManager()).installPackage(facebook);
        // quiz_words at four out of four is a first perfect pass: the quote and the party layout
        // show, and the wrong-answer section is hidden.
        QuizResultShare share = follow(play("quiz_words", 4).get(), QuizResultShare.class).get();
        assertEquals(View.VISIBLE, share.findViewById(R.id.layoutQuote).getVisibility());
        assertTrue(text(share, R.id.txtQuoteMain).startsWith("\""));
        assertTrue(text(share, R.id.txtQuoteSource).startsWith("~ "));
        assertEquals(View.VISIBLE, share.findViewById(R.id.layoutPartyTime).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.layoutWrongAnswer).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.layoutFacebook).getVisibility());
        assertTrue(text(share, R.id.txtInvite).contains("by posting your progress to Facebook or sending them an invite."));
    }

    @Test
    public void theSecondPassedQuizAsksForARatingUntilTheUserAnswers() {
        // Two passed quizzes in a row; the second one shows the rating dialog.
        follow(play("quiz_words", 4).get(), QuizResultShare.class);
        follow(play("quiz_vowels", 6).get(), QuizResultShare.class);
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(later.isShowing());
        // The neutral button only postpones, so the don't-prompt flag stays off.
        press(later, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(SharedPreferencesUtil.getDontPromptForRating());

        // Launching the share screen directly with EXTRA_PROMPT_FOR_REVIEW brings the dialog back
        // while the flag is off.
        QuizResultShare again = launch(QuizResultShare.class, intentFor(QuizResultShare.class, "EXTRA_QUIZ_HISTORY_ID", "1")
                .putExtra("EXTRA_PROMPT_FOR_REVIEW", true).putExtra("EXTRA_SCORE", 100)).get();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button sets the flag and opens the store details page for this app.
        press(rate, DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPreferencesUtil.getDontPromptForRating());
        assertEquals("market://details?id=com.lorlevik.tengugo", shadowOf(again).getNextStartedActivity().getDataString());

        // Clearing the flag again shows that the negative button also turns it on.
        SharedPreferencesUtil.setDontPromptForRating(false);
        launch(QuizResultShare.class, intentFor(QuizResultShare.class, "EXTRA_QUIZ_HISTORY_ID", "1")
                .putExtra("EXTRA_PROMPT_FOR_REVIEW", true).putExtra("EXTRA_SCORE", 100));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(SharedPreferencesUtil.getDontPromptForRating());
    }

    @Test
    public void contributeRestoresNothingEnablesTheButtonsAndAFailedPurchaseReturnsToTheRequest() {
        // Both contribute screens share ContributeActivityAbstract; the quiz one gets a score of
        // 90, and the standalone one is waited on until purchases have been looked up and its
        // third button is enabled.
        QuizResultContribute afterQuiz = launch(QuizResultContribute.class,
                intentFor(QuizResultContribute.class, "x", "").putExtra("EXTRA_SCORE", 90)).get();
        ContributeActivity alone = launch(ContributeActivity.class, intentFor(ContributeActivity.class, "x", "")).get();
        Device.waitFor(() -> alone.btnContribute3.isEnabled());
        assertEquals("No purchases found", ShadowToast.getTextOfLatestToast());
        for (ContributeActivityAbstract screen : new ContributeActivityAbstract[]{afterQuiz, alone}) {
            assertTrue(screen.btnContribute1.isEnabled() && screen.btnContribute2.isEnabled() && screen.btnContribute3.isEnabled());
            assertEquals(View.VISIBLE, screen.layoutRequestContribution.getVisibility());
        }
        // Starting a purchase swaps the request layout for the processing one; when the purchase
        // fails, the request comes back, the processing layout hides and the contributed flag
        // stays off.
        alone.btnContribute2.performClick();
        assertEquals(View.VISIBLE, alone.layoutProcessingContribution.getVisibility());
        assertEquals(View.GONE, alone.layoutRequestContribution.getVisibility());
        Device.waitFor(() -> alone.layoutRequestContribution.getVisibility() == View.VISIBLE);
        assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, alone.layoutProcessingContribution.getVisibility());
        assertFalse(SharedPreferencesUtil.getContributed());

        // With the flag already on, a new screen opens on the thank-you layout instead of the
        // request.
        SharedPreferencesUtil.setContributed(true);
        ContributeActivity thanked = launch(ContributeActivity.class, intentFor(ContributeActivity.class, "x", "")).get();
        assertEquals(View.VISIBLE, thanked.layoutCompletedContribution.getVisibility());
        assertEquals(View.GONE, thanked.layoutRequestContribution.getVisibility());
    }

    @Test
    public void historyListsAttemptsNewestFirstAndOpensTheirResults() {
        // Three attempts are stored from oldest to newest: 0 of 6, 5 of 6 and 6 of 6.
        attempt("quiz_vowels", 6, 0, 6);
        attempt("quiz_vowels", 6, 5, 1);
        QuizHistory perfect = attempt("quiz_vowels", 6, 6, 0);
        QuizHistoryListActivity list = launch(QuizHistoryListActivity.class, intentFor(QuizHistoryListActivity.class, "EXTRA_QUIZ_ID", "quiz_vowels")).get();
        RecyclerView rows = list(list.getWindow().getDecorView(), R.id.recycler_view, 3);
        // The test waits until all three rows are laid out before reading them.
        Device.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Quiz History", list.getSupportActionBar().getTitle());
        assertEquals(View.GONE, list.findViewById(R.id.spinner).getVisibility());
        assertEquals(1, rows.getItemDecorationCount());
        // Newest first: 6/6 shows 100% with Perfect Score, 5/6 shows 83% with 1 wrong, and 0/6
        // shows 0%, each with the perfect, pass or fail icon.
        assertEquals("100%", row(rows, 0, R.id.txtScore));
        assertEquals("Perfect Score", row(rows, 0, R.id.txtQuizDetails));
        assertTrue(row(rows, 0, R.id.txtDate).startsWith("Today at "));
        assertEquals("83%", row(rows, 1, R.id.txtScore));
        assertEquals("1 wrong", row(rows, 1, R.id.txtQuizDetails));
        assertEquals("0%", row(rows, 2, R.id.txtScore));
        int[] icons = {R.drawable.quiz_result_perfect, R.drawable.quiz_result_pass, R.drawable.quiz_result_fail};
        for (int i = 0; i < 3; i++) {
            ImageView icon = rows.getChildAt(i).findViewById(R.id.imgQuizResultIcon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // A failed row opens the failure screen and a passed row the share screen, keyed by that
        // attempt's history id.
        rows.getChildAt(2).performClick();
        follow(list, QuizResultFailure.class);
        rows.getChildAt(0).performClick();
        QuizResultShare share = follow(list, QuizResultShare.class).get();
        assertEquals(perfect.getID(), share.getIntent().getStringExtra("EXTRA_QUIZ_HISTORY_ID"));
        assertEquals("You scored 100%", text(share, R.id.txtQuizScore));
    }
}
