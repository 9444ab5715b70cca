/*
 * Turns quiz history into progress figures and text: a per-chapter pass percentage, total-progress
 * messages for the home screen and for sharing, a 0–9 status level and its icon. The current
 * package's settings choose between percent-based and count-based figures, and QuizHistoryFactory
 * supplies the numbers. getProgressStatus feeds getProgressStatusIconURI, and
 * getProgressStatusFromPercent feeds both it and getProgressIconFromPercent, so both icon paths
 * share the same banding.
 */
package com.lorlevik.tengugo.util;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.quiz.Quiz;

import java.util.ArrayList;

public class ProgressHelper {

    public static String getLocalProgressMessage(int percent) {
        return "You passed " + percent + "% of quizzes in this chapter";
    }

    /**
     * Only Quiz items are counted; a quiz passes when its best recorded score reaches its passing
     * score. For example, 3 quizzes with 2 passed give 66.67, which rounds to 67.
     */
    public static int getLocalProgressPercent(ArrayList<TLObject> listItems) {
        int quizCount = 0;
        int passedQuizCount = 0;

        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i) instanceof Quiz) {
                Quiz quiz = (Quiz) listItems.get(i);
                quizCount++;
                int maxScore = QuizHistoryFactory.getMaxScoreForQuiz(quiz.getID());
                if (maxScore >= quiz.getPassingScore()) {
                    passedQuizCount++;
                }
            }
        }
        // With no quizzes, 0f/0 is NaN and Math.round(NaN) is 0, so an empty chapter reports 0%.
        float percent =   Math.round(100 * ((float)passedQuizCount/quizCount));
        return (int) percent;
    }

    public static String getTotalProgressMessage(TotalQuizProgressRecipientEnum recipient) {
        com.lorlevik.tengugo.model.application.Package cp = TenguGoApplication.getCurrentPackage();
        // This method follows getProgressPopupFrequency, while getProgressStatus follows a
        // separate setting, getQuizProgressSummary.
        switch (TenguGoApplication.getCurrentPackage().getProgressPopupFrequency()) {
            case Percent:
                int percent = QuizHistoryFactory.getPercentOfCompletedQuizzes();
                switch (recipient) {
                    case homeScreen:
                        return "You've completed " + percent + "% of all quizzes";
                    case tweet:
                        // Below 2 the player counts as just starting and the text leaves out the
                        // figure; 1% gives the starter text and 2% gives the figure.
                        if (percent < 2) {
                            return "I just started #QuizApp " + cp.getApplicationNameShort() + ". What's your score? www.quizapp.example @QuizApp";
                        }
                        else {
                            return "I just finished " + percent + "% of #QuizApp " + cp.getApplicationNameShort() + ". What's your score? www.quizapp.example @QuizApp";
                        }
                    case facebookPost:
                        if (percent < 2) {
                            // An empty string means no figure to post; SocialMediaHelper appends
                            // it to its share title, which then ends after the separator.
                            return "";
                        }
                        else {
                            return  percent + "% complete!!";
                        }
                    case socialMediaScreen:
                        if (percent < 2) {
                            return "You've just started " + cp.getApplicationNameShort() + ".";
                        }
                        else {
                            return "You've completed " + percent + "% of " + cp.getApplicationNameShort() + "." ;
                        }
                }
            case Count:
                int count = QuizHistoryFactory.getPassedQuizCount();
                switch (recipient) {
                    case homeScreen:
                        return "You've completed " + count + " quizzes";
                    case tweet:
                        if (count < 2) {
                            return "I just started #QuizApp " + cp.getApplicationNameShort() + ". What's your score? www.quizapp.example @QuizApp";
                        }
                        else {
                            return "I just finished " + count + " quizzes for #QuizApp " + cp.getApplicationNameShort() + ". What's your score? www.quizapp.example @QuizApp";
                        }
                    case facebookPost:
                        if (count < 2) {
                            return "";
                        }
                        else {
                            return  count + " quizzes complete!!";
                        }
                    case socialMediaScreen:
                        if (count < 2) {
                            return "You've just started " + cp.getApplicationNameShort() + ".";
                        }
                        else {
                            return "You've completed " + count + " quizzes for " + cp.getApplicationNameShort() + "!!" ;
                        }
                }
        }
        // Returned when no case above produces a message.
        return"You are awesome!";
    }

    public static String getProgressStatusIconURI() {
        int statusValue = ProgressHelper.getProgressStatus();
        final String commonImageURIBase = "https://media.quizapp.example/cg/common/images/";
        final String homeImageURIBase = "https://media.quizapp.example/cg/common/images/";
        String imageURI;
        // Only statuses 1 to 9 have a status image; status 0, from under 1% or from count mode,
        // falls back to the app icon.
        if (statusValue >= 1 && statusValue <= 9) {
            imageURI = commonImageURIBase + "status_" + statusValue + "_256.png";
        }
        else {
            imageURI = homeImageURIBase + "GO_android_app_icon_64_64.png";
        }
        return imageURI;
    }
    public static int getProgressStatus() {
        int statusValue = 0;
        int value = 0;
        switch (TenguGoApplication.getCurrentPackage().getQuizProgressSummary()) {
            case percent:
                value = QuizHistoryFactory.getPercentOfCompletedQuizzes();
                statusValue = getProgressStatusFromPercent(value);
                break;
            case count:
                value = QuizHistoryFactory.getPassedQuizCount();
                // computed but not used; in count mode the status stays 0
                float countStatus = (int) Math.ceil(value / 5d);
                break;
        }

        return statusValue;
    }

    /**
     * Maps a percentage to a band from 0 to 9: under 1 gives 0, 1–9 gives 1, 90 and up give 9, and
     * the rest round up by tens, so 10 gives 1, 11 gives 2 and 89 gives 9.
     */
    public static int getProgressStatusFromPercent(int percentPassed) {
        int statusValue = 0;
        if (percentPassed < 1) {
            statusValue = 0;
        }
        else if (percentPassed < 10) {
            statusValue = 1;
        }
        else if (percentPassed >= 90) {
            statusValue = 9;
        }
        else {
            statusValue = (int) Math.ceil(percentPassed / 10d);
        }

        return statusValue;
    }

    public static int getProgressIconFromPercent(int percentPassed) {
        // Status 0 matches no case below, so under 1% still shows the first status drawable.
        int imageID = R.drawable.status_1;
        int statusValue = getProgressStatusFromPercent(percentPassed);
        switch (statusValue) {
            case 1:
                imageID = R.drawable.status_1;
                break;
            case 2:
                imageID = R.drawable.status_2;
                break;
            case 3:
                imageID = R.drawable.status_3;
                break;
            case 4:
                imageID = R.drawable.status_4;
                break;
            case 5:
                imageID = R.drawable.status_5;
                break;
            case 6:
                imageID = R.drawable.status_6;
                break;
            case 7:
                imageID = R.drawable.status_7;
                break;
            case 8:
                imageID = R.drawable.status_8;
                break;
            case 9:
                imageID = R.drawable.status_9;
                break;
        }
        return imageID;
    }
}
