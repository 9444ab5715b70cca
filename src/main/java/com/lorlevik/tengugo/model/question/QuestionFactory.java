/*
 * Picks how questions are built for a quiz item and checks whether enough other options can be
 * drawn for it.
 */
package com.lorlevik.tengugo.model.question;

import com.lorlevik.tengugo.generics.question.GenericQuestionFactory;
import com.lorlevik.tengugo.model.TLList;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.lang.Cyrillic;
import com.lorlevik.tengugo.model.lang.korean.Hangul;
import com.lorlevik.tengugo.model.lang.korean.KoreanWord;
import com.lorlevik.tengugo.model.quiz.Quiz;

import java.util.ArrayList;

public class QuestionFactory {

    /**
     * Only Cyrillic, Hangul and KoreanWord items are handled, through GenericQuestionFactory. Any
     * other item gives no question.
     */
    public static ArrayList<Question> getQuestion(TLObject quizItem
            , ArrayList<TLObject> primaryOptionsSet
            , ArrayList<TLObject> secondaryOptionsSet
            , Quiz quiz) {

        // Starts empty, so an unsupported item yields an empty list rather than null.
        ArrayList<Question> result = new ArrayList<>();

        if (quizItem instanceof Cyrillic
                || quizItem instanceof Hangul
                || quizItem instanceof KoreanWord) {
            result = GenericQuestionFactory.getQuestion(quizItem
                    , primaryOptionsSet, secondaryOptionsSet, quiz);
        }

        return result;
    }

    /**
     * Passes the primary set, the count of three, the target and the validator to
     * TLList.randomPeek. It returns true only when at least three items come back.
     */
    static boolean validateOptionCount(TLObject target
            , ArrayList<TLObject> primaryOptionsSet
            , ArrayList<TLObject> secondaryOptions
            , QuestionOptionValidator questionOptionValidator) {

        // Used both as the number of items requested from randomPeek and as the pass threshold.
        int MIN_OPTION_COUNT = 3;

        ArrayList<TLObject> fakeOptions =
                TLList.randomPeek(primaryOptionsSet
                , MIN_OPTION_COUNT
                , target
                , questionOptionValidator);

        return (fakeOptions.size() >= MIN_OPTION_COUNT);
    }
}
