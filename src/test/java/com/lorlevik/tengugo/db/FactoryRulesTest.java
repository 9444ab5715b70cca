/*
 * Tests the object and quiz-history factories against the loaded content package and rows inserted
 * by hand. addObject writes raw rows into the core database to reach the factory's failure paths.
 * attempt records a quiz history with a chosen number of correct answers. The checks cover stored
 * type to class, placeholder objects, special rows, child order, and quiz counts whose cached
 * values are reset by AppTest before each test.
 */
package com.lorlevik.tengugo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.model.Chapter;
import com.lorlevik.tengugo.model.Lesson;
import com.lorlevik.tengugo.model.TLList;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.model.lang.korean.Hangul;
import com.lorlevik.tengugo.model.lang.korean.KoreanWord;
import com.lorlevik.tengugo.model.question.MultipleChoiceQuestion;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.model.quiz.QuizHistory;

import java.util.List;

import org.junit.Test;

public class FactoryRulesTest extends AppTest {

    private static void addObject(String id, String type, String properties) {
        // The id fills both the first and third columns. The properties text is stored as given,
        // so malformed JSON reaches the factory unchanged.
        CoreDBHelper.getDB().execSQL("insert into TLObject values (?, ?, ?, 0, ?, '')", new Object[]{id, type, id, properties});
    }

    static QuizHistory attempt(String quizID, int total, int right) {
        QuizHistory history = QuizHistoryFactory.newQuizHistory(quizID, total);
        // Questions not answered correctly stay unanswered. For example, total 4 with 3 right
        // leaves 1 unanswered, as checked further down.
        for (int i = 0; i < right; i++) QuizHistoryFactory.questionAnsweredCorrectly(history.getID());
        return history;
    }

    @Test
    public void objectsTakeTheClassOfTheirStoredType() {
        assertTrue(TLObjectFactory.getObject("root") instanceof Chapter);
        assertTrue(TLObjectFactory.getObject("lesson_about") instanceof Lesson);
        assertTrue(TLObjectFactory.getObject("list_words") instanceof TLList);
        assertTrue(TLObjectFactory.getObject("hangul_a") instanceof Hangul);
        assertTrue(TLObjectFactory.getObject("word_go") instanceof KoreanWord);
        assertTrue(TLObjectFactory.getObject("mcq_1") instanceof MultipleChoiceQuestion);
        assertTrue(TLObjectFactory.getObject("quiz_reading") instanceof Quiz);
    }

    @Test
    public void missingUnknownAndBrokenObjectsBecomePlaceholders() {
        TLObject missing = TLObjectFactory.getObject("nothing");
        // The expected type includes a trailing space.
        assertEquals("ObjectNotFound ", missing.getType());
        assertEquals("No match for nothing", missing.getErrorMessage());

        addObject("widget", "Widget", "{}");
        TLObject unknown = TLObjectFactory.getObject("widget");
        // A type with no class gives a TypeNotFound placeholder that names the stored type.
        assertEquals("TypeNotFound", unknown.getType());
        assertEquals("TypeNotFound: Widget", unknown.getErrorMessage());

        // ArabicLetter yields ErrorObject rather than TypeNotFound, so the type is recognised but
        // cannot be built from "{}". The malformed Lesson fails the same way.
        addObject("arabic", "ArabicLetter", "{}");
        addObject("broken", "Lesson", "{not json");
        for (String id : new String[]{"arabic", "broken"}) {
            TLObject error = TLObjectFactory.getObject(id);
            assertEquals("ErrorObject", error.getType());
            assertTrue(error.getErrorMessage().startsWith("Error fetching " + id + ": "));
        }
        // An empty JSON array is accepted as properties and still builds a Lesson.
        addObject("bare", "Lesson", "[]");
        assertTrue(TLObjectFactory.getObject("bare") instanceof Lesson);
    }

    @Test
    public void specialRowsAreBuiltWithoutTheDatabase() {
        for (String id : new String[]{TLObject.SPECIAL_ROW_SETTINGS, TLObject.SPECIAL_ROW_VERSION_INFO,
                TLObject.SPECIAL_ROW_MORE_APPS, TLObject.SPECIAL_ROW_SOCIAL_MEDIA, TLObject.SPECIAL_ROW_CONTRIBUTE_AND_REMOVE}) {
            // Each special row gets its id as both id and type. An unlisted SPECIAL_ROW_ id
            // returns null rather than a placeholder.
            TLObject row = TLObjectFactory.getObject(id);
            assertEquals(id, row.getID());
            assertEquals(id, row.getType());
        }
        assertNull(TLObjectFactory.getObject("SPECIAL_ROW_UNKNOWN"));
    }

    @Test
    public void childrenComeInOrderWithListsSplicedIn() {
        // The eight children are the lesson at 0 and six list members from hangul_a to hangul_i at
        // 1 to 6, then the quiz at 7. The list's members take its place in order.
        List<TLObject> children = TLObjectFactory.getObject("ch_vowels").getChildren();
        assertEquals(8, children.size());
        assertEquals("lesson_vowels", children.get(0).getID());
        assertEquals("hangul_a", children.get(1).getID());
        assertEquals("hangul_i", children.get(6).getID());
        assertEquals("quiz_vowels", children.get(7).getID());
        // An object with no children gives an empty list, not null.
        assertTrue(TLObjectFactory.getObject("lesson_about").getChildren().isEmpty());
    }

    @Test
    public void quizCountsFollowTheHistory() {
        // The package holds four quizzes. No quiz is passed yet, and a quiz with no history
        // reports -1 as its best score.
        assertEquals(4, QuizHistoryFactory.getQuizCount());
        assertEquals(0, QuizHistoryFactory.getPassedQuizCount());
        assertEquals(-1, QuizHistoryFactory.getMaxScoreForQuiz("quiz_vowels"));

        attempt("quiz_vowels", 6, 4);
        attempt("quiz_vowels", 6, 5);
        attempt("quiz_words", 4, 2);
        assertEquals(3, QuizHistoryFactory.getQuizHistoryCount());
        assertEquals(2, QuizHistoryFactory.getQuizHistoryCountForQuiz("quiz_vowels"));
        // quiz_vowels needs 70. 4 of 6 is about 67% and fails, while 5 of 6 is about 83% and
        // passes. 2 of 4 fails for quiz_words, so 1 of 4 quizzes is passed, giving 25%. An unknown
        // quiz needs 100.
        assertEquals(1, QuizHistoryFactory.getPassedQuizCount());
        assertEquals(25, QuizHistoryFactory.getPercentOfCompletedQuizzes());
        assertEquals(70, QuizHistoryFactory.getQuizPassingScore("quiz_vowels"));
        assertEquals(100, QuizHistoryFactory.getQuizPassingScore("nothing"));

        // A best score is kept until its cache entry is cleared, as QuizActivity does after a quiz.
        assertEquals(-1, QuizHistoryFactory.getMaxScoreForQuiz("quiz_vowels"));
        QuizHistoryCache.clearMaxScoreForQuiz("quiz_vowels");
        // 5 of 6 is 83.33%, reported as 83.
        assertEquals(83, QuizHistoryFactory.getMaxScoreForQuiz("quiz_vowels"));

        attempt("quiz_words", 4, 3);
        assertEquals(2, QuizHistoryFactory.getPassedQuizCount());
        // 3 of 4 passes quiz_words, so 2 of 4 quizzes are passed, giving 50%.
        assertEquals(50, QuizHistoryFactory.getPercentOfCompletedQuizzes());
        List<QuizHistory> newestFirst = QuizHistoryFactory.getQuizHistoryForQuiz("quiz_words");
        // The newest attempt comes first: 3 right and 1 unanswered out of 4.
        assertEquals(3, newestFirst.get(0).getQuestionsAnsweredCorrectly());
        assertEquals(1, newestFirst.get(0).getUnansweredQuestionCount());
        // An unknown history id gives null.
        assertNull(QuizHistoryFactory.getQuizHistory("999"));

        // A quiz counted when it starts is counted again once its answers pass it.
        QuizHistory reading = QuizHistoryFactory.newQuizHistory("quiz_reading", 4);
        // Starting quiz_reading with no correct answers does not add a pass. After all four are
        // answered correctly the count is 3 of 4, or 75%.
        assertEquals(2, QuizHistoryFactory.getPassedQuizCount());
        for (int i = 0; i < 4; i++) QuizHistoryFactory.questionAnsweredCorrectly(reading.getID());
        assertEquals(3, QuizHistoryFactory.getPassedQuizCount());
        assertEquals(75, QuizHistoryFactory.getPercentOfCompletedQuizzes());
    }
}
