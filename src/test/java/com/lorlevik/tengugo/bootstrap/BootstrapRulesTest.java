/*
 * Checks two bootstrap rules against the loaded package. Contribution percentages are parsed from
 * a pipe-separated column, keeping only whole numbers. User history survives re-initialisation
 * only in the case the first step shows, where the version row stays as the bootstrap left it.
 */
package com.lorlevik.tengugo.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.AppDBHelper;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.UserDBHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BootstrapRulesTest extends AppTest {

    private static void percentages(String value) throws Exception {
        // Writes the raw value into every Package row, then rebuilds the current package so its
        // parsed list comes from the new value.
        AppDBHelper.getDB().execSQL("update Package set prompt_for_contribution_percentages = ?", new Object[]{value});
        Bootstrap.initializeCurrentPackage(TenguGoApplication.getAppContext());
    }

    @Test
    public void contributionPercentagesKeepTheWholeNumbers() throws Exception {
        assertEquals(Arrays.asList(10, 25, 50), TenguGoApplication.getCurrentPackage().getPromptForContributionPercentagesList());
        // The pieces are 10, 25, x, an empty piece and 50. x and the empty piece are dropped,
        // leaving [10, 25, 50].
        percentages("10|25|x||50");
        assertEquals(Arrays.asList(10, 25, 50), TenguGoApplication.getCurrentPackage().getPromptForContributionPercentagesList());
        // A null column gives an empty list rather than an error.
        percentages(null);
        assertEquals(Collections.emptyList(), TenguGoApplication.getCurrentPackage().getPromptForContributionPercentagesList());
    }

    @Test
    public void theUserDatabaseIsKeptOnlyAtVersionOnePointZero() {
        QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        // With the version row as the bootstrap left it, the one recorded history survives.
        Bootstrap.initializeUserDB(splash);
        assertEquals(1, QuizHistoryFactory.getQuizHistoryCount());

        // Changing the version to 0.9 makes the next initialisation drop the history.
        UserDBHelper.getDB().execSQL("update version set version = ?", new Object[]{"0.9"});
        Bootstrap.initializeUserDB(splash);
        assertEquals(0, QuizHistoryFactory.getQuizHistoryCount());

        QuizHistoryFactory.newQuizHistory("quiz_vowels", 6);
        // Even with a 1.0 row inserted, the next initialisation drops the new history again, and
        // the bootstrap still reports success.
        UserDBHelper.getDB().execSQL("insert into version values (?)", new Object[]{"1.0"});
        Bootstrap.initializeUserDB(splash);
        assertEquals(0, QuizHistoryFactory.getQuizHistoryCount());
        assertTrue(Bootstrap.bootstrapSuccess);
    }
}
