/*
 * Unit tests for GenericJSONToHTMLRenderer, run on a KoreanWord built in memory instead of the
 * package. They cover how #{target.x} placeholders resolve through the word's getters and how
 * show_if conditions combine. They also check the HTML produced for plain, label_content, tabs,
 * audio and svg elements, and what a failing element does to the whole result.
 */
package com.lorlevik.tengugo.generics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlevik.tengugo.model.lang.korean.KoreanWord;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RendererRulesTest {

    private static KoreanWord word(String grammarType, String hanja) throws Exception {
        // grammar_type and hanja vary per test. Every other property is fixed, including a native
        // form of two parts joined by an underscore.
        return new KoreanWord("word_x", "KoreanWord", "x", "", new JSONObject()
                .put("native", "작다_작은").put("grammar_type", grammarType).put("translation", "small")
                .put("category", "size").put("hanja", hanja).put("audio", "false").put("topik_frequency", "1")
                .put("frequency", "9000").put("adjective", "작은").put("infinitive", "작다"));
    }

    private static String html(KoreanWord target, String json) throws Exception {
        // Renders the element array and returns only its HTML, dropping the audio part of the
        // result.
        return GenericJSONToHTMLRenderer.jsonArrayToHtml(target, new JSONArray(json)).getHTML();
    }

    @Test
    public void valuesCallTheTargetsGetters() throws Exception {
        KoreanWord word = word("adjective", "");
        // Each placeholder is replaced by the getter's value, every time it occurs. For an
        // adjective, display_headword shows the two native parts as 작다(작은).
        assertEquals("small: 작다(작은) / small",
                GenericJSONToHTMLRenderer.evaluateValue(word, "#{target.translation}: #{target.display_headword} / #{target.translation}"));
        // An unknown property leaves the placeholder text as written.
        assertEquals("#{target.nothing}", GenericJSONToHTMLRenderer.evaluateValue(word, "#{target.nothing}"));
        // frequency resolves to an empty string here, even though the property holds 9000.
        assertEquals("rank ", GenericJSONToHTMLRenderer.evaluateValue(word, "rank #{target.frequency}"));
        // The result is "TRUE" alone, not "is TRUE", so a boolean placeholder replaces the whole
        // value.
        assertEquals("TRUE", GenericJSONToHTMLRenderer.evaluateValue(word, "is #{target.isAdjective}"));
        // The third argument names the prefix, so #{option.x} resolves against the given word.
        assertEquals("small", GenericJSONToHTMLRenderer.evaluateValue(word, "#{option.translation}", "option"));
    }

    @Test
    public void showIfJoinsClausesAndNegates() throws Exception {
        KoreanWord adjective = word("adjective", "");
        KoreanWord verb = word("verb", "小");
        // && joins clauses and ! negates the one after it. For the adjective !isAdjective fails,
        // giving false. For the verb both clauses hold, giving true.
        String element = "{\"show_if\":\"#{target.showTabs}&&!#{target.isAdjective}\"}";
        assertFalse(GenericJSONToHTMLRenderer.showFlashcardElement(adjective, new JSONObject(element)));
        assertTrue(GenericJSONToHTMLRenderer.showFlashcardElement(verb, new JSONObject(element)));
        // An empty hanja hides the element. frequency evaluates empty, as shown above, so it hides
        // the element even for the verb. An element with no show_if is always shown.
        assertFalse(GenericJSONToHTMLRenderer.showFlashcardElement(adjective, new JSONObject("{\"show_if\":\"#{target.hanja}\"}")));
        assertFalse(GenericJSONToHTMLRenderer.showFlashcardElement(verb, new JSONObject("{\"show_if\":\"#{target.frequency}\"}")));
        assertTrue(GenericJSONToHTMLRenderer.showFlashcardElement(verb, new JSONObject("{}")));
        // showQuestion applies the same rule to a bare condition string.
        assertFalse(GenericJSONToHTMLRenderer.showQuestion(adjective, "#{target.hanja}"));
        assertTrue(GenericJSONToHTMLRenderer.showQuestion(verb, "#{target.hanja}"));
        assertFalse(GenericJSONToHTMLRenderer.showQuestion(verb, "#{target.isAdjective}"));
        assertTrue(GenericJSONToHTMLRenderer.showQuestion(adjective, "#{target.isAdjective}"));
    }

    @Test
    public void layoutsStylesTabsAndAudio() throws Exception {
        KoreanWord word = word("verb", "小");
        // large is 48pt, center adds text-align, and grey becomes #bbbbbb. The style attribute
        // follows a double space after div.
        assertEquals("<div  style='font-size: 48pt; text-align:center; color: #bbbbbb; ' >small</div>",
                html(word, "[{\"value\":\"#{target.translation}\",\"size\":\"large\",\"align\":\"center\",\"color\":\"grey\"}]"));
        assertEquals(" style='font-size: 22pt; ' ", GenericJSONToHTMLRenderer.elementStyle(new JSONObject("{\"size\":\"medium\"}")));
        assertEquals(" style='font-size: 10pt; ' ", GenericJSONToHTMLRenderer.elementStyle(new JSONObject("{\"size\":\"small\"}")));
        // An unknown size such as huge falls back to 14pt, and left alignment adds nothing to the
        // style.
        assertEquals(" style='font-size: 14pt; ' ", GenericJSONToHTMLRenderer.elementStyle(new JSONObject("{\"size\":\"huge\",\"align\":\"left\"}")));
        // The label becomes a bold 12pt span followed by ": ". Each content element becomes its
        // own span with an empty style, inside a div with two margins.
        assertEquals("<div style='margin: 5px;margin: 15px'><span style='font-size: 12pt;'><b>Hanja</b>: </span><span  style='' >小</span><span  style='' >small</span></div>",
                html(word, "[{\"type\":\"label_content\",\"label\":\"Hanja\",\"content\":[{\"value\":\"#{target.hanja}\"},{\"value\":\"#{target.translation}\"}]}]"));

        // The first tab and its pane are marked active. Label, pane and tab ids are taken from the
        // labels, and a tab with no content gets an empty pane.
        String tabs = html(word, "[{\"type\":\"tabs\",\"tabs\":[{\"label\":\"One\",\"content\":[{\"value\":\"1\"}]},{\"label\":\"Two\",\"content\":[]}]}]");
        assertTrue(tabs.startsWith("<ul class='nav-tabs'><li class='tab-item active' id='One-label'><a onclick=\"show_tab('One')\">One</a></li>"
                + "<li class='tab-item' id='Two-label'>"));
        assertTrue(tabs.contains("<div class='tab-content'><div class='tab-pane active' id='One-tab'><div  style='' >1</div></div><div class='tab-pane' id='Two-tab'></div></div>"));

        GenericJSONToHTMLRendererResult audio = GenericJSONToHTMLRenderer.jsonArrayToHtml(word, new JSONArray(
                "[{\"type\":\"audio\",\"value\":\"one\"},{\"type\":\"audio\",\"value\":\"#{target.audio_filename}\"},{\"type\":\"svg\",\"value\":\"a.svg\"}]"));
        // Here getAudio reports word_x.mp3 from the placeholder element. The plain audio element
        // still renders as a playMP3 call with .mp3 appended.
        assertEquals("word_x.mp3", audio.getAudio());
        // The svg element is emitted as an SVG tag wrapping the file name, at the end of the HTML.
        assertTrue(audio.getHTML().contains("playMP3('one.mp3')") && audio.getHTML().endsWith("<SVG>a.svg</SVG>"));
        // A hidden element and no audio element leave getAudio null.
        assertNull(GenericJSONToHTMLRenderer.jsonArrayToHtml(word, new JSONArray("[{\"value\":\"x\",\"show_if\":\"#{target.frequency}\"}]")).getAudio());
    }

    @Test
    public void aFailingElementReplacesTheWholeResultWithTheError() throws Exception {
        // The unknown video type fails. The whole output becomes the error message, dropping the
        // "fine" already rendered and never reaching "never".
        String result = html(word("verb", ""), "[{\"value\":\"fine\"},{\"type\":\"video\"},{\"value\":\"never\"}]");
        assertTrue(result, result.startsWith("Error rendering html: "));
        assertFalse(result.contains("fine") || result.contains("never"));
    }
}
