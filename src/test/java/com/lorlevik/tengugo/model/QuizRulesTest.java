/*
 * Tests quiz building and scoring against the packaged content loaded by AppTest. Quizzes come
 * from TLObjectFactory and only have questions after init(). GenericQuestionFactory picks a
 * template that fits each item and builds options from sibling items. setStatic swaps static
 * fields, such as the question definitions or MathUtil's random generator, so template choice and
 * option order are fixed. Answers and resumes go through the quiz's history in QuizHistoryFactory.
 */
package com.lorlevik.tengugo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.db.QuizHistoryFactory;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;
import com.lorlevik.tengugo.generics.question.GenericQuestionDefinition;
import com.lorlevik.tengugo.generics.question.GenericQuestionFactory;
import com.lorlevik.tengugo.model.question.MultipleChoiceQuestion;
import com.lorlevik.tengugo.model.question.Question;
import com.lorlevik.tengugo.model.quiz.Quiz;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import com.lorlevik.tengugo.util.MathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;

public class QuizRulesTest extends AppTest {

    /**
     * init() must run before question counts or current questions are read; the factory object
     * alone has no questions yet.
     */
    private static Quiz quiz(String id) {
        Quiz quiz = (Quiz) TLObjectFactory.getObject(id);
        quiz.init();
        return quiz;
    }

    @Test
    public void initBuildsQuestionsFromListsCapsAndDirectQuestions() {
        // The counts come from the quizzes' content: items from primary lists, a cap on the number
        // of questions, or direct question IDs.
        assertEquals(6, quiz("quiz_vowels").getQuestionCount());
        assertEquals(12, quiz("quiz_consonants").getQuestionCount());
        assertEquals(4, quiz("quiz_words").getQuestionCount());
        Quiz direct = quiz("quiz_reading");
        assertEquals(4, direct.getQuestionCount());
        assertTrue(direct.currentQuestion() instanceof MultipleChoiceQuestion);
        assertEquals(4, direct.getReviewObjects(true).size());
        // The review objects are available without init(): the uninitialised quiz and the
        // initialised one both give 12.
        assertEquals(12, ((Quiz) TLObjectFactory.getObject("quiz_consonants")).getReviewObjects(true).size());
        assertEquals(12, quiz("quiz_consonants").getReviewObjects(true).size());
    }

    @Test
    public void itemsThatGiveNoQuestionAreLeftOut() throws Exception {
        // Both IDs point at real content, but the lesson gives no question, so only the multiple
        // choice question counts.
        Quiz mixed = new Quiz("q", "GenericQuiz", "Q", "", new JSONObject("{\"quiz_questions\":[\"mcq_1\",\"lesson_about\"]}"));
        mixed.init();
        assertEquals(1, mixed.getQuestionCount());

        // No template fits a letter when its only one asks by sound and sounds are kept down.
        Hashtable<String, ArrayList<GenericQuestionDefinition>> definitions = new Hashtable<>();
        definitions.put("Hangul", new ArrayList<>(Arrays.asList(new GenericQuestionDefinition(new JSONObject(
                "{\"name\":\"sound\",\"audio\":\"true\",\"question\":\"?\",\"display\":[],\"options\":\"x\"}")))));
        // Only a Hangul template that needs audio is left, and minimizing audio rules it out, so
        // the result is an empty list rather than a failure.
        setStatic(GenericJSONDefinitionFilesHelper.class, "questionDefinitions", definitions);
        SharedPreferencesUtil.setMinimizeAudioOn(true);
        ArrayList<TLObject> letters = TLObjectFactory.getObject("list_consonants").getChildren();
        assertTrue(GenericQuestionFactory.getQuestion(letters.get(0), letters, null, (Quiz) TLObjectFactory.getObject("quiz_vowels")).isEmpty());
    }

    @Test
    public void randomPeekVisitsEachItemOnce() throws Exception {
        ArrayList<TLObject> letters = new ArrayList<>(TLObjectFactory.getObject("list_consonants").getChildren().subList(0, 3));
        randomAlways(0);
        // Two items are asked for, but the filter accepts only the third letter; the result holds
        // it once, so a rejected or already-picked item is never retried.
        ArrayList<TLObject> picked = TLList.randomPeek(letters, 2, null, option -> option == letters.get(2));
        assertEquals(Arrays.asList(letters.get(2)), picked);
    }

    @Test
    public void scoreCountsRightAnswersAndAMissingPassingScoreMeansAll() throws Exception {
        Quiz quiz = quiz("quiz_vowels");
        // The passing score of 70 is read from the quiz_vowels content.
        assertEquals(70, quiz.getPassingScore());
        // Answers are recorded after currentQuestion, in the order a quiz is played, so they go to
        // the current history.
        quiz.currentQuestion();
        for (int i = 0; i < 3; i++) quiz.questionAnsweredCorrectly();
        quiz.questionAnsweredIncorrectly("GenericQuestion", "t", "q", "text", "mine", "right");
        // The score uses the quiz's 6 questions, not the 4 answers given: 3 correct out of 6 is
        // 50, not 75.
        assertEquals(50f, quiz.getScore(), 0.001f);
        // The correct count is also stored in the saved history, read back here by its ID.
        assertEquals(3, QuizHistoryFactory.getQuizHistory(quiz.getCurrentQuizHistory().getID()).getQuestionsAnsweredCorrectly());

        // A missing key leaves the keys after it read; a missing passing score counts as 100.
        Quiz partial = new Quiz("q", "GenericQuiz", "Q", "", new JSONObject("{\"offerReviewOption\":\"true\",\"questionListIDPrimary\":\"list_words\",\"passingScore\":50}"));
        // passingScore comes after the questionListIDPrimary key in the JSON and is still read.
        assertEquals(50, partial.getPassingScore());
        assertTrue(partial.getOfferReviewOption());
        assertEquals(100, new Quiz("q", "GenericQuiz", "Q", "", new JSONObject("{}")).getPassingScore());
    }

    @Test
    public void fastForwardResumesOnTheSavedQuestionAndHistory() {
        Quiz first = quiz("quiz_vowels");
        Question shown = first.currentQuestion();
        String historyID = first.getCurrentQuizHistory().getID();

        Quiz resumed = quiz("quiz_vowels");
        // This resumes a new quiz object at question 3 with the question that was on screen and
        // the saved history ID.
        resumed.fastForwardQuiz(3, shown, historyID);
        // The first nextQuestion gives back the same saved instance rather than a newly built one.
        assertSame(shown, resumed.nextQuestion());
        assertEquals(historyID, resumed.getCurrentQuizHistory().getID());
        for (int i = 0; i < 3; i++) resumed.nextQuestion();
        // nextQuestion gives null once the remaining questions are used up.
        assertEquals(null, resumed.nextQuestion());
    }

    @Test
    public void questionsPickATemplateThatFitsAndFourDistinctOptions() throws Exception {
        // These quizzes are not initialised; getQuestion only uses them as context for choosing
        // templates.
        Quiz consonants = (Quiz) TLObjectFactory.getObject("quiz_consonants");
        Quiz vowels = (Quiz) TLObjectFactory.getObject("quiz_vowels");
        ArrayList<TLObject> letters = TLObjectFactory.getObject("list_consonants").getChildren();
        TLObject target = letters.get(0);

        // With random picks pinned to 2, the correct answer lands at option index 2.
        randomAlways(2);
        Question named = GenericQuestionFactory.getQuestion(target, letters, null, consonants).get(0);
        assertEquals("Which letter has this name?", named.getQuestionText());
        assertEquals("ㄱ", named.getCorrectAnswer());
        assertEquals("ㄱ", named.getOptions().get(2));
        // The four options are distinct, with no repeated sibling letter.
        assertEquals(4, new HashSet<>(named.getOptions()).size());
        // The consonants quiz with the name template gives a question that does not play audio.
        assertFalse(named.playAudio());

        randomAlways(1);
        // The vowels quiz picks the sound template for the same letter, so the question plays the
        // letter's mp3.
        Question heard = GenericQuestionFactory.getQuestion(target, letters, null, vowels).get(0);
        assertEquals("Which letter makes this sound?", heard.getQuestionText());
        assertTrue(heard.playAudio());
        assertEquals("hangul_g.mp3", heard.audioFile());

        // The first random pick is among the templates that fit: its bound is their count.
        List<Integer> bounds = new ArrayList<>();
        // nextInt is overridden to always return 0 and to record each bound, so the test can count
        // the choices getQuestion makes.
        setStatic(MathUtil.class, "generator", new Random() {
            @Override
            public int nextInt(int bound) {
                bounds.add(bound);
                return 0;
            }
        });
        List<TLObject> words = TLObjectFactory.getObject("list_words").getChildren();
        GenericQuestionFactory.getQuestion(TLObjectFactory.getObject("word_water"), new ArrayList<>(words), null, vowels);
        GenericQuestionFactory.getQuestion(TLObjectFactory.getObject("word_house"), new ArrayList<>(words), null, vowels);
        SharedPreferencesUtil.setMinimizeAudioOn(true);
        GenericQuestionFactory.getQuestion(target, letters, null, vowels);
        GenericQuestionFactory.getQuestion(target, letters, null, consonants);
        // Each getQuestion makes two picks: the number of templates that fit, then 4 for the
        // position of the correct option. Trace: word_water fits 3, word_house 2, the letter with
        // audio minimized fits 1 in the vowels quiz and 2 in consonants.
        assertEquals(Arrays.asList(3, 4, 2, 4, 1, 4, 2, 4), bounds);

        ArrayList<TLObject> unchanged = new ArrayList<>(words);
        GenericQuestionFactory.getQuestion(words.get(0), unchanged, null, vowels);
        // getQuestion leaves the order and contents of the caller's item list unchanged.
        assertEquals(words, unchanged);
    }
}
