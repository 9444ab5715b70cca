/*
 * Pairs the prompt to offer after a passed quiz, either share or contribution, with whether to
 * also ask for a rating.
 */
package com.lorlevik.tengugo.util;

public class QuizCompletionAction {

    public QuizCompletionAction(QuizCompletionActionEnum action, boolean promptForRating) {
        this.action = action;
        this.promptForRating = promptForRating;
    }

    public QuizCompletionActionEnum action = QuizCompletionActionEnum.promptShare;
    public boolean promptForRating = false;

    public enum QuizCompletionActionEnum {
        promptShare,
        promptContribution
    }

}
