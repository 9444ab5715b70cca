/*
 * Tests the model classes on their own: Kanji builds its reading, meaning, hex and HTML strings
 * from a JSON property object, and model objects keep their fields after a Parcel round trip. Each
 * object is built straight from a JSONObject, so no database or content is needed. Robolectric
 * supplies the Android Parcel that the round trips use.
 */
package com.lorlevik.tengugo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlevik.tengugo.generics.question.GenericQuestion;
import com.lorlevik.tengugo.model.lang.Cyrillic;
import com.lorlevik.tengugo.model.lang.japanese.Kanji;
import com.lorlevik.tengugo.model.lang.korean.Hangul;
import com.lorlevik.tengugo.model.lang.korean.KoreanWord;
import com.lorlevik.tengugo.model.question.MultipleChoiceQuestion;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric is needed because Parcel and Parcelable are Android classes that do not run on a
 * plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Builds a Kanji whose only varying property is the kanjiWords JSON array, so each test can
     * change the word list.
     */
    private static Kanji kanji(String words) throws Exception {
        return new Kanji("k", "Kanji", "k", "", kanjiProperties(words));
    }

    /**
     * kun_yomi and on_yomi are JSON arrays encoded inside strings, while english_meaning is a real
     * array; the test checks that Kanji reads both forms.
     */
    private static JSONObject kanjiProperties(String words) throws Exception {
        return new JSONObject("{\"literal\":\"日\",\"radical\":72,\"radicalChar\":\"日\","
                + "\"stroke_count\":4,\"jlpt\":5,\"grade\":1,\"frequency_ranking\":1,\"kun_yomi\":\"[\\\"ひ\\\",\\\"か\\\"]\","
                + "\"on_yomi\":\"[]\",\"english_meaning\":[\"day, sun, Japan\"],\"kanjiWords\":" + words + "}");
    }

    @Test
    public void kanjiBuildsItsStrings() throws Exception {
        Kanji sun = kanji("[{\"kanji\":\"日本\",\"hiragana\":\"にほん\",\"jlptlevel\":3,\"english\":\"Japan\"},"
                + "{\"kanji\":\"毎日\",\"hiragana\":\"まいにち\",\"jlptlevel\":5,\"english\":\"every day\"},"
                + "{\"kanji\":\"日記\",\"hiragana\":\"にっき\",\"jlptlevel\":0,\"english\":\"diary\"}]");
        // The string-encoded array ["ひ","か"] is joined with commas and no spaces, and an empty
        // on_yomi array gives an empty string.
        assertEquals("ひ,か", sun.getKunYomiAsString());
        assertEquals("", sun.getOnYomiAsString());
        assertEquals("day, sun, Japan", sun.getEnglishMeaningAsString(false));
        // With true the single meaning entry is split and cut down to "day,  sun", double space
        // included, so the short form drops the last part.
        assertEquals("day,  sun", sun.getEnglishMeaningAsString(true));
        // The literal is shown as five lowercase hex digits with a leading zero.
        assertEquals("065e5", sun.getLiteralAsHex());
        String html = sun.getHTML();
        // Words are grouped by JLPT level, higher level first: level 5 (毎日) comes before level 3
        // (日本).
        assertTrue(html.indexOf("JLPT Level 5") < html.indexOf("JLPT Level 3"));
        assertTrue(html.contains("background-color:#e7ebff") && html.contains("every day"));
        // The word with jlptlevel 0 is left out of the HTML altogether.
        assertFalse(html.contains("diary"));
        assertTrue(kanji("[]").getHTML().contains("No words found"));

        // A kanji outside the JLPT lists and school grades keeps its readings and meanings.
        JSONObject unlisted = kanjiProperties("[]");
        // jlpt is removed outright and grade is set to JSON null, covering both ways a field can
        // be absent.
        unlisted.remove("jlpt");
        unlisted.put("grade", JSONObject.NULL);
        assertEquals("day, sun, Japan", new Kanji("k", "Kanji", "k", "", unlisted).getEnglishMeaningAsString(false));
    }

    /**
     * The unchecked cast is sound only when Parcels.unwrap gives back an object of the type that
     * was wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) {
        Parcel parcel = Parcel.obtain();
        // Parcels.wrap turns the model into a Parcelable so that a plain Parcel can write it.
        parcel.writeParcelable(Parcels.wrap(value), 0);
        // The read must start from the beginning; without this reset it would start at the end of
        // what was written.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(ModelRulesTest.class.getClassLoader());
        // The Parcel goes back to its pool once read; the unwrapped object no longer depends on
        // it.
        parcel.recycle();
        return (T) Parcels.unwrap(read);
    }

    @Test
    public void objectsSurviveAParcel() throws Exception {
        Hangul letter = new Hangul("hangul_a", "Hangul", "a", "", new JSONObject("{\"hangul_native_value\":\"ㅏ\",\"hangul_letter_name\":\"a\","
                + "\"hangul_transliteration\":\"a\",\"hangul_pronounciation\":\"ah\",\"hangul_animation_filename\":\"hangul_a.svg\",\"hangul_audio_filename\":\"hangul_a.mp3\"}"));
        KoreanWord word = new KoreanWord("word_go", "KoreanWord", "go", "", new JSONObject("{\"native\":\"가다\",\"grammar_type\":\"verb\","
                + "\"translation\":\"to go\",\"category\":\"motion\",\"hanja\":\"\",\"audio\":\"true\",\"topik_frequency\":\"1\",\"frequency\":\"30\",\"adjective\":\"\",\"infinitive\":\"가다\"}"));
        Cyrillic cyrillic = new Cyrillic("ru_b", "Cyrillic", "b", "", new JSONObject("{\"cyrillic_letter_type\":\"consonant\",\"cyrillic_letter_lower\":\"б\","
                + "\"cyrillic_letter_upper\":\"Б\",\"cyrillic_pronounciation\":\"b\",\"cyrillic_transliteration\":\"b\",\"cyrillic_audio\":\"ru_b\"}"));
        // The review list travels as FlashcardActivity sends it: each item keeps its class.
        ArrayList<TLObject> listBack = roundTrip(new ArrayList<TLObject>(Arrays.asList(letter, word, letter)));
        // Index 0 is cast to Hangul, which fails unless the element's own class came back and not
        // just TLObject.
        Hangul letterBack = (Hangul) listBack.get(0);
        // The letter appears twice in the list, so this checks that the second copy also keeps its
        // ID.
        assertEquals("hangul_a", listBack.get(2).getID());
        assertEquals("hangul_a", letterBack.audio_filename());
        assertEquals("ㅏ", letterBack.hangul_native_value());
        KoreanWord wordBack = (KoreanWord) listBack.get(1);
        assertEquals("가다", wordBack.display_headword());
        assertTrue(wordBack.isVerb() && wordBack.audio());
        Cyrillic cyrillicBack = roundTrip(cyrillic);
        assertEquals("Б", cyrillicBack.getCyrillicLetterUpper());
        assertTrue(cyrillicBack.hasAudio());
        // An empty cyrillic_audio value means hasAudio is false.
        assertFalse(new Cyrillic("ru_b", "Cyrillic", "b", "", new JSONObject("{\"cyrillic_letter_type\":\"consonant\",\"cyrillic_letter_lower\":\"б\","
                + "\"cyrillic_letter_upper\":\"Б\",\"cyrillic_pronounciation\":\"b\",\"cyrillic_transliteration\":\"b\",\"cyrillic_audio\":\"\"}")).hasAudio());
        // The audio name comes back as stored, with no file extension added.
        assertEquals("ru_b", cyrillicBack.cyrillic_audio());
        // A child list is set on a plain TLObject to check that nested objects survive the Parcel
        // as well.
        TLObject chapter = new TLObject("t", "Chapter", "n", "");
        chapter.setChildren(new ArrayList<>(Arrays.asList(new TLObject("c", "Lesson", "child", "body"))));
        assertEquals("body", roundTrip(chapter).getChildren().get(0).getBody());

        // Arguments in order: display HTML, question text, four options, audio file; the expected
        // correct answer "a" is the first option.
        GenericQuestion question = new GenericQuestion("<b>q</b>", "Which?", new ArrayList<>(Arrays.asList("a", "b", "c", "d")), "a.mp3");
        GenericQuestion questionBack = roundTrip(question);
        assertEquals(question.getOptions(), questionBack.getOptions());
        assertEquals("a", questionBack.getCorrectAnswer());
        assertEquals("Which?", questionBack.getQuestionText());
        assertEquals("a.mp3", questionBack.audioFile());
        // The four options come from answer_1_text to answer_4_text, and the HTML body becomes the
        // question text.
        MultipleChoiceQuestion choice = new MultipleChoiceQuestion("mcq", "MultipleChoiceQuestion", "m", "<p>Pick</p>",
                new JSONObject("{\"answer_1_text\":\"1\",\"answer_2_text\":\"2\",\"answer_3_text\":\"3\",\"answer_4_text\":\"4\"}"));
        MultipleChoiceQuestion choiceBack = roundTrip(choice);
        assertEquals(choice.getOptions(), choiceBack.getOptions());
        assertEquals("<p>Pick</p>", choiceBack.getQuestionText());
    }
}
