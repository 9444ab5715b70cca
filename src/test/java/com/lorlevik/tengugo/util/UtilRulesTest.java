/*
 * Tests the progress, quiz-completion and date helpers. Progress is worked out from passed quiz
 * histories in the database, so each test records a pass through QuizHistoryFactory before reading
 * messages or icons. The package's progressPopupFrequency and quizProgressSummary settings decide
 * whether messages give percents or counts, and they only take effect once Bootstrap reloads the
 * package.
 */
package com.lorlevik.tengugo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.bootstrap.Bootstrap;
import com.lorlevik.tengugo.db.AppDBHelper;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.util.QuizCompletionAction.QuizCompletionActionEnum;

import org.junit.Test;
import org.threeten.bp.LocalDateTime;

public class UtilRulesTest extends AppTest {

    /**
     * A history with one question and one correct answer scores 100%, so the quiz counts as
     * passed.
     */
    private static void passed(String quizID) {
        String id = QuizHistoryFactory.newQuizHistory(quizID, 1).getID();
        QuizHistoryFactory.questionAnsweredCorrectly(id);
    }

    private static String message(TotalQuizProgressRecipientEnum recipient) {
        return ProgressHelper.getTotalProgressMessage(recipient);
    }

    @Test
    public void progressStatusBucketsAndIcons() {
        // The expected buckets match rounding the percent up to the next ten and capping at 9:
        // 0→0, 1 and 10→1, 11→2, 45→5, 89 and 100→9.
        int[] percents = {0, 1, 9, 10, 11, 45, 89, 90, 100};
        int[] statuses = {0, 1, 1, 1, 2, 5, 9, 9, 9};
        for (int i = 0; i < percents.length; i++) {
            assertEquals("percent " + percents[i], statuses[i], ProgressHelper.getProgressStatusFromPercent(percents[i]));
        }
        assertEquals(R.drawable.status_1, ProgressHelper.getProgressIconFromPercent(0));
        assertEquals(R.drawable.status_6, ProgressHelper.getProgressIconFromPercent(55));
        assertTrue(ProgressHelper.getProgressStatusIconURI().endsWith("/GO_android_app_icon_64_64.png"));
    }

    @Test
    public void progressMessagesFollowThePassedQuizzes() throws Exception {
        assertEquals("You've completed 0% of all quizzes", message(TotalQuizProgressRecipientEnum.homeScreen));
        // With nothing passed the social post message is empty, while the other recipients still
        // get text.
        assertEquals("", message(TotalQuizProgressRecipientEnum.facebookPost));
        assertEquals("You've just started Hangul.", message(TotalQuizProgressRecipientEnum.socialMediaScreen));
        assertTrue(message(TotalQuizProgressRecipientEnum.tweet).startsWith("I just started #QuizApp Hangul."));

        passed("quiz_words");
        passed("quiz_reading");
        // Passing two of the content's quizzes gives 50% in total.
        assertEquals("50% complete!!", message(TotalQuizProgressRecipientEnum.facebookPost));
        assertEquals("You've completed 50% of Hangul.", message(TotalQuizProgressRecipientEnum.socialMediaScreen));
        assertTrue(message(TotalQuizProgressRecipientEnum.tweet).startsWith("I just finished 50% of #QuizApp Hangul."));
        assertTrue(ProgressHelper.getProgressStatusIconURI().endsWith("/status_5_256.png"));
        // Chapter progress counts only that chapter's quizzes: ch_words is fully passed, while
        // ch_vowels has none passed.
        assertEquals(100, ProgressHelper.getLocalProgressPercent(TLObjectFactory.getObject("ch_words").getChildren()));
        assertEquals(0, ProgressHelper.getLocalProgressPercent(TLObjectFactory.getObject("ch_vowels").getChildren()));
        assertEquals("You passed 100% of quizzes in this chapter", ProgressHelper.getLocalProgressMessage(100));

        // Changing the package row alone changes nothing until Bootstrap loads the package again
        // in the next line.
        AppDBHelper.getDB().execSQL("update Package set progressPopupFrequency = ?, quizProgressSummary = ?", new Object[]{"count_1", "count"});
        Bootstrap.initializeCurrentPackage(TenguGoApplication.getAppContext());
        // In count mode the messages give the number of passed quizzes (2) instead of a percent.
        assertEquals("You've completed 2 quizzes", message(TotalQuizProgressRecipientEnum.homeScreen));
        assertEquals("2 quizzes complete!!", message(TotalQuizProgressRecipientEnum.facebookPost));
        assertEquals(0, ProgressHelper.getProgressStatus());
    }

    @Test
    public void completionAsksForRatingOnEvenCountsAndForContributionOnThirds() {
        // History of a quiz the content does not hold has a passing score of 0: every attempt passes.
        boolean[] rating = {false, true, false, true, false, true};
        QuizCompletionActionEnum[] action = {QuizCompletionActionEnum.promptShare, QuizCompletionActionEnum.promptShare,
                QuizCompletionActionEnum.promptContribution, QuizCompletionActionEnum.promptShare,
                QuizCompletionActionEnum.promptShare, QuizCompletionActionEnum.promptContribution};
        for (int i = 0; i < 6; i++) {
            passed("extra_" + i);
            QuizCompletionAction next = QuizCompletionUtil.getNewQuizCompletionAction();
            assertEquals("count " + (i + 1), rating[i], next.promptForRating);
            assertEquals("count " + (i + 1), action[i], next.action);
        }
        // Once the user opts out of rating and has contributed, neither prompt comes up, whatever
        // the count.
        SharedPreferencesUtil.setDontPromptForRating(true);
        SharedPreferencesUtil.setContributed(true);
        QuizCompletionAction optedOut = QuizCompletionUtil.getNewQuizCompletionAction();
        assertFalse(optedOut.promptForRating);
        assertEquals(QuizCompletionActionEnum.promptShare, optedOut.action);
    }

    @Test
    public void datesRoundTripAndReadFriendly() {
        LocalDateTime time = LocalDateTime.of(2016, 3, 7, 9, 5, 30);
        // Dates are stored as ISO local date-time strings and parse back to an equal value.
        assertEquals("2016-03-07T09:05:30", DateUtil.LocalDateTimeToString(time));
        assertEquals(time, DateUtil.StringToLocalDateTime(DateUtil.LocalDateTimeToString(time)));
        // Text that does not parse gives null rather than an exception.
        assertNull(DateUtil.StringToLocalDateTime("7 March"));
        assertEquals("3/07 at 9:05 AM", DateUtil.LocalDateTimeToFriendlyString(time));
        // Today's date is used so that the friendly form switches to the "Today at" wording.
        LocalDateTime today = LocalDateTime.now().withHour(15).withMinute(5);
        assertEquals("Today at 3:05 PM", DateUtil.LocalDateTimeToFriendlyString(today));
        assertEquals("", DateUtil.LocalDateTimeToFriendlyString(null));
        assertTrue(DateUtil.sameDay(today, today.withHour(1)));
        assertFalse(DateUtil.sameDay(today, today.minusYears(1)));
    }
}
