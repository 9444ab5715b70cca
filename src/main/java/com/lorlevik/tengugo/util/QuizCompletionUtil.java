/*
 * Decides what to offer after a quiz from the total count of passed quizzes. A rating prompt comes
 * on every even count from 2 unless the user opted out. A contribution prompt replaces sharing
 * when ads or contributions are on and the count divides by 3.
 */
package com.lorlevik.tengugo.util;

import com.lorlevik.tengugo.db.QuizHistoryFactory;

public class QuizCompletionUtil {

    public static QuizCompletionAction getNewQuizCompletionAction() {
        int newCompletionCount = QuizHistoryFactory.getPassedQuizCount();
        boolean promptForRating = false;
        if (newCompletionCount > 1 && newCompletionCount % 2 == 0 && !SharedPreferencesUtil.getDontPromptForRating()) {
            promptForRating = true;
        }

        QuizCompletionAction quizCompletionAction;
        // For example, 6 gives a rating prompt and contribution, 4 gives a rating prompt and
        // share, and 3 gives contribution alone; a count of 0 also divides by 3.
        if (AdUtil.showAdsOrContribute() && newCompletionCount % 3 == 0) {
            quizCompletionAction = new QuizCompletionAction(QuizCompletionAction.QuizCompletionActionEnum.promptContribution, promptForRating);
        }
        else {
            quizCompletionAction = new QuizCompletionAction(QuizCompletionAction.QuizCompletionActionEnum.promptShare, promptForRating);
        }
        return quizCompletionAction;
    }
}
