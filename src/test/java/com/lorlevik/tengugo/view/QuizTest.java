/*
 * Exercises the quiz flow end to end: the intro in MainActivity, the question screen QuizActivity,
 * and the result screen chosen when a quiz ends. The static helpers build on one another: intro
 * waits for the start button, start taps it and waits for the first question, answer taps an
 * option by whether it matches the correct answer, next advances the main looper past the pause
 * between questions, and play chains these over every question. ResultTest reuses play to reach
 * its result screens. Tests also check the QuizHistory rows that answering stores and how a quiz
 * survives activity recreation.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.model.quiz.QuizHistory;
import com.lorlevik.tengugo.model.quiz.QuizHistoryDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends AppTest {

    static MainActivity intro(String quizID) {
        MainActivity intro = launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, quizID)).get();
        // Content loads asynchronously, so the intro is returned only once the start button exists
        // and is shown.
        Device.waitFor(() -> intro.findViewById(R.id.btnStartQuiz) != null && intro.findViewById(R.id.btnStartQuiz).isShown());
        return intro;
    }

    static ActivityController<QuizActivity> start(String quizID) {
        MainActivity intro = intro(quizID);
        intro.findViewById(R.id.btnStartQuiz).performClick();
        ActivityController<QuizActivity> quiz = follow(intro, QuizActivity.class);
        // QuizActivity fills currentQuestion once its quiz has loaded, so callers may read it as
        // soon as start returns.
        Device.waitFor(() -> quiz.get().currentQuestion != null);
        return quiz;
    }

    static Button[] buttons(QuizActivity quiz) {
        return new Button[]{quiz.btn1, quiz.btn2, quiz.btn3, quiz.btn4};
    }

    /** Taps the right or a wrong option and lets the one-second pause pass; returns the tapped button. */
    static Button answer(QuizActivity quiz, boolean right) {
        Button tapped = null;
        for (Button button : buttons(quiz)) {
            // The loop keeps the last button whose match with the correct answer equals right, so
            // a wrong answer picks the last wrong option in button order.
            if (button.getText().equals(quiz.currentQuestion.getCorrectAnswer()) == right) {
                tapped = button;
            }
        }
        tapped.performClick();
        return tapped;
    }

    static void next() {
        // Runs the main-looper tasks due within one second, which moves the quiz on to its next
        // question, or to its result screen after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Plays a whole quiz, answering the first `right` questions correctly; returns the screen it ends on. */
    static ActivityController<QuizActivity> play(String quizID, int right) {
        ActivityController<QuizActivity> quiz = start(quizID);
        // The loop length comes from the loaded quiz; quiz_words, for example, scores 100% with
        // four right answers, so it has four questions.
        int count = quiz.get().quiz.getQuestionCount();
        for (int i = 0; i < count; i++) {
            answer(quiz.get(), i < right);
            next();
        }
        return quiz;
    }

    private static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void introShowsTheBodyAndTheButtonsThatApply() {
        MainActivity vowels = intro("quiz_vowels");
        // quiz_vowels shows Review New but no Review All and, with no history yet, no history
        // button; quiz_reading hides Review New.
        assertEquals("Six questions on the basic vowels. Pass with 70%.", text(vowels, R.id.txtBody));
        assertTrue(vowels.findViewById(R.id.btnRevieNew).isShown());
        assertFalse(vowels.findViewById(R.id.btnReviewAll).isShown());
        assertFalse(vowels.findViewById(R.id.btnQuizHistory).isShown());

        MainActivity reading = intro("quiz_reading");
        assertFalse(reading.findViewById(R.id.btnRevieNew).isShown());

        MainActivity consonants = intro("quiz_consonants");
        consonants.findViewById(R.id.btnReviewAll).performClick();
        FlashcardActivity all = follow(consonants, FlashcardActivity.class).get();
        Device.waitFor(() -> text(all, R.id.txtStatus).equals("1 of 12"));

        // Storing a history and posting the quiz-complete event on the app bus makes the already
        // open vowels intro show its history button without a relaunch.
        QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        TenguGoApplication.getBus().post("OTTO_EVENT_QUIZ_COMPLETE");
        assertTrue(vowels.findViewById(R.id.btnQuizHistory).isShown());
        vowels.findViewById(R.id.btnQuizHistory).performClick();
        assertEquals("quiz_vowels", follow(vowels, QuizHistoryListActivity.class).get().getIntent().getStringExtra("EXTRA_QUIZ_ID"));
    }

    @Test
    public void quizColoursAnswersCountsQuestionsRecordsHistoryAndResumesAfterRecreation() {
        ActivityController<QuizActivity> controller = start("quiz_vowels");
        QuizActivity quiz = controller.get();
        // The first question is numbered 1 of 6 in the action bar, and its four buttons carry four
        // different options.
        assertEquals("1 of 6", quiz.getSupportActionBar().getTitle());
        HashSet<CharSequence> options = new HashSet<>();
        for (Button button : buttons(quiz)) {
            options.add(button.getText());
        }
        assertEquals(4, options.size());

        Button right = answer(quiz, true);
        right.performClick();
        // A right answer turns its button green; after the pause, the next question resets every
        // button to the theme blue.
        assertEquals(Color.GREEN, color(right));
        next();
        assertEquals("2 of 6", quiz.getSupportActionBar().getTitle());
        for (Button button : buttons(quiz)) {
            assertEquals(quiz.getColor(R.color.button_blue), color(button));
        }
        String question = quiz.currentQuestion.getQuestionText();
        String correct = quiz.currentQuestion.getCorrectAnswer();
        Button wrong = answer(quiz, false);
        String userAnswer = wrong.getText().toString();
        // A wrong answer turns the tapped button red and the correct option green.
        assertEquals(Color.RED, color(wrong));
        for (Button button : buttons(quiz)) {
            if (button.getText().equals(correct)) {
                assertEquals(Color.GREEN, color(button));
            }
        }
        next();

        // The answers so far are recorded against one history row, and its first detail row holds
        // the second, wrongly answered, question with both answers.
        List<QuizHistory> history = QuizHistoryFactory.getQuizHistoryForQuiz("quiz_vowels");
        assertEquals(1, history.size());
        assertEquals(1, history.get(0).getQuestionsAnsweredCorrectly());
        assertEquals(1, history.get(0).getQuestionsAnsweredIncorrectly());
        ArrayList<QuizHistoryDetail> details = QuizHistoryFactory.getQuizHistoryDetails(history.get(0).getID());
        assertEquals(question, details.get(0).getQuestionText());
        assertEquals(userAnswer, details.get(0).getUserAnswer());
        assertEquals(correct, details.get(0).getCorrectAnswer());

        String third = quiz.currentQuestion.getCorrectAnswer();
        // Recreating the activity must keep the place: the third question and its correct answer
        // survive, and a further right answer updates the same history row rather than starting a
        // new one.
        controller.recreate();
        QuizActivity resumed = controller.get();
        Device.waitFor(() -> resumed.getSupportActionBar() != null && resumed.getSupportActionBar().getTitle() != null);
        assertEquals("3 of 6", resumed.getSupportActionBar().getTitle());
        assertEquals(third, resumed.currentQuestion.getCorrectAnswer());
        answer(resumed, true);
        assertEquals(2, QuizHistoryFactory.getQuizHistory(history.get(0).getID()).getQuestionsAnsweredCorrectly());
        assertEquals(1, QuizHistoryFactory.getQuizHistoryForQuiz("quiz_vowels").size());
    }

    @Test
    public void aQuizRecreatedBeforeItLoadsStartsAfresh() {
        // The first executor drops every background task, so the quiz never loads before its state
        // is saved.
        ShadowPausedAsyncTask.overrideExecutor(load -> { });
        Intent intent = intentFor(QuizActivity.class, QuizActivity.EXTRA_OBJECT_ID, "quiz_vowels");
        ActivityController<QuizActivity> loading = Robolectric.buildActivity(QuizActivity.class, intent).setup();
        Bundle saved = new Bundle();
        loading.saveInstanceState(saved);

        // Tasks now run inline; a quiz restored from state saved before loading must start from
        // question one.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QuizActivity recreated = Robolectric.buildActivity(QuizActivity.class, intent).setup(saved).get();
        Device.waitFor(() -> recreated.currentQuestion != null);
        assertEquals("1 of 6", recreated.getSupportActionBar().getTitle());
    }

    @Test
    public void quizEndsOnTheResultScreenThatFitsTheScore() {
        // With no right answers, the reading quiz finishes into the failure screen.
        QuizActivity failed = play("quiz_reading", 0).get();
        assertTrue(failed.isFinishing());
        follow(failed, QuizResultFailure.class);

        // quiz_words with all four right is a first pass with score 100, and a later 3-of-4 pass
        // is not first; consonants at 12 of 12 then ends on the contribute screen with its score
        // and request layout shown.
        QuizActivity firstPass = play("quiz_words", 4).get();
        QuizResultShare share = follow(firstPass, QuizResultShare.class).get();
        assertEquals(100, share.score);
        assertTrue(share.firstQuiz);

        QuizActivity passedAgain = play("quiz_words", 3).get();
        assertFalse(follow(passedAgain, QuizResultShare.class).get().firstQuiz);

        QuizActivity second = play("quiz_vowels", 6).get();
        follow(second, QuizResultShare.class);
        QuizActivity third = play("quiz_consonants", 12).get();
        QuizResultContribute contribute = follow(third, QuizResultContribute.class).get();
        assertEquals("You scored 100%", text(contribute, R.id.txtQuizScore));
        assertEquals(View.VISIBLE, contribute.findViewById(R.id.layoutRequestContribution).getVisibility());
    }
}
