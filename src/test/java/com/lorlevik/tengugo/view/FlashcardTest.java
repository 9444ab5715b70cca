/*
 * Tests flashcard HTML and review paging. Cards are read from the HTML last loaded into the
 * WebView through Robolectric's shadow, after waiting until it exists. Cards opened alone go
 * through MainActivity with an object ID. Review starts from a quiz's review button, pages with
 * buttons and swipes, wraps at both ends and keeps its position when the activity is recreated.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.generics.GenericFlashCardHTMLHelper;
import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;
import com.lorlevik.tengugo.model.TLObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class FlashcardTest extends AppTest {

    /**
     * It waits until both the WebView exists and some HTML has been loaded, since cards load
     * asynchronously.
     */
    private static String cardHtml(android.app.Activity activity) {
        Device.waitFor(() -> activity.findViewById(R.id.webView) != null
                && shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    private static String cardAlone(String id) {
        return cardHtml(launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, id)).get());
    }

    @Test
    public void aLetterOpenedAloneShowsItsTabsLabelsSoundAndStrokes() {
        // The letter's card has its large glyph, tab links, labelled fields, sound button, hidden
        // stroke SVG with its canvas, and the chart image from assets.
        String html = cardAlone("hangul_a");
        assertTrue(html.contains("<div  style='font-size: 48pt; text-align:center; ' >ㅏ</div>"));
        assertTrue(html.contains("<a onclick=\"show_tab('Strokes')\">Strokes</a>"));
        assertTrue(html.contains("<b>Name</b>: </span><span  style='' >a</span>"));
        assertTrue(html.contains("onClick=\"playMP3('hangul_a.mp3')\""));
        assertTrue(html.contains("<div class='svgLocalDataFromFile' style='display:none'><svg xmlns:kvg="));
        assertTrue(html.contains("<canvas class='svgExternalCanvas'"));
        assertTrue(html.contains("<img   width='200'  src='file:///android_asset/hangul_chart.png'>"));
        assertTrue(html.contains("lesson_jquery.js"));
    }

    @Test
    public void showIfHidesWhatAWordDoesNotHave() {
        String water = cardAlone("word_water");
        assertTrue(water.contains("<b>Hanja</b>: </span><span  style='' >水</span>"));
        // Fields with no value are hidden by showIf, so their labels do not appear at all.
        assertFalse(water.contains("Dictionary form"));
        assertFalse(water.contains("Before a noun"));
        String big = cardAlone("word_big");
        // An adjective's headword has its before-a-noun form in parentheses.
        assertTrue(big.contains(">크다(큰)</div>"));
        assertTrue(big.contains("<b>Before a noun</b>"));
        assertFalse(big.contains("Hanja"));
        assertFalse(big.contains("Frequency rank"));
        assertTrue(cardAlone("word_go").contains("<b>Dictionary form</b>"));
    }

    @Test
    public void definitionFilesReadAsUtf8AndATypeWithoutADefinitionSaysSo() throws Exception {
        // The file is written to the app's private storage under the definition file's name, using
        // UTF-8 bytes.
        try (OutputStream out = splash.openFileOutput("flashcards_labels.txt", 0)) {
            out.write("{\"label\": \"이름 / Имя\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Hangul and Cyrillic come back unchanged, so the file is read as UTF-8.
        assertEquals("{\"label\": \"이름 / Имя\"}", GenericJSONDefinitionFilesHelper.getAssetFileAsString("flashcards_labels.txt"));

        String[] card = GenericFlashCardHTMLHelper.getFlashcard(splash, new TLObject("mcq_9", "MultipleChoiceQuestion", "q", ""));
        // A type with no flashcard definition gives a two-part error (title, then message) instead
        // of throwing.
        assertEquals("Error generating HTML for mcq_9", card[0]);
        assertEquals("No flashcard definition for MultipleChoiceQuestion", card[1]);
    }

    /**
     * It sends a horizontal drag at y 300: down, then a move halfway, then up 40 ms later.
     */
    private static void swipe(WebView view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void reviewPagesWithButtonsAndSwipesWrapsAroundAndKeepsItsPlace() {
        MainActivity intro = launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, "quiz_vowels")).get();
        Device.waitFor(() -> intro.findViewById(R.id.btnRevieNew) != null && intro.findViewById(R.id.btnRevieNew).isShown());
        intro.findViewById(R.id.btnRevieNew).performClick();
        ActivityController<FlashcardActivity> review = follow(intro, FlashcardActivity.class);
        FlashcardActivity activity = review.get();
        Device.waitFor(() -> text(activity, R.id.txtStatus).length() > 0);
        assertEquals("1 of 6", text(activity, R.id.txtStatus));
        assertEquals("Review", activity.getSupportActionBar().getTitle());
        assertTrue(cardHtml(activity).contains(">ㅏ</div>"));

        activity.findViewById(R.id.btnLeft).performClick();
        // Going left from card 1 wraps around to the last card, 6.
        assertEquals("6 of 6", text(activity, R.id.txtStatus));
        activity.findViewById(R.id.btnRight).performClick();
        activity.findViewById(R.id.btnRight).performClick();
        assertEquals("2 of 6", text(activity, R.id.txtStatus));
        Device.waitFor(() -> cardHtml(activity).contains(">ㅓ</div>"));

        // A drag from right to left goes back one card, from 2 to 1.
        swipe(activity.findViewById(R.id.webView), 300, 50);
        assertEquals("1 of 6", text(activity, R.id.txtStatus));
        Device.waitFor(() -> cardHtml(activity).contains(">ㅏ</div>"));
        // Drags from left to right go forward, so two of them move from 1 to 3.
        swipe(activity.findViewById(R.id.webView), 50, 300);
        swipe(activity.findViewById(R.id.webView), 50, 300);
        assertEquals("3 of 6", text(activity, R.id.txtStatus));

        review.recreate();
        FlashcardActivity recreated = review.get();
        Device.waitFor(() -> text(recreated, R.id.txtStatus).length() > 0);
        // After recreation the position and card are restored rather than reset to 1 of 6.
        assertEquals("3 of 6", text(recreated, R.id.txtStatus));
        assertTrue(cardHtml(recreated).contains(">ㅗ</div>"));
    }
}
