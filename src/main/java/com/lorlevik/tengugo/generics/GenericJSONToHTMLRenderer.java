/*
 * Turns JSON element definitions into HTML for one TLObject. Each element is filtered by its
 * show_if clauses, dispatched on its type, and has #{target.getter} placeholders filled by
 * reflective calls on the object. Tabs and label_content elements recurse back through the array
 * and object renderers. GenericJSONToHTMLRendererResult gathers the HTML and the last audio file
 * name seen along the way. The layout is passed down so that label content renders as inline spans
 * rather than divs.
 */
package com.lorlevik.tengugo.generics;

import com.lorlevik.tengugo.model.TLObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GenericJSONToHTMLRenderer {

    /**
     * Renders the elements as stacked div blocks.
     */
    public static GenericJSONToHTMLRendererResult jsonArrayToHtml(TLObject lemma, JSONArray array) throws JSONException {
        return GenericJSONToHTMLRenderer.jsonArrayToHtml(lemma, array, FormatLayout.vertical);
    }
    /**
     * Renders the elements in order and merges their results. An exception thrown while rendering
     * any one element discards everything rendered so far, including audio, and returns only an
     * error line. An unknown type string is one such case, through valueOf's
     * IllegalArgumentException. Array entries that are not objects still throw JSONException to
     * the caller.
     */
    public static GenericJSONToHTMLRendererResult jsonArrayToHtml(TLObject lemma, JSONArray array, FormatLayout layout) throws JSONException {

        GenericJSONToHTMLRendererResult result = new GenericJSONToHTMLRendererResult();

        for (int i = 0; i < array.length(); i ++)
        {
            JSONObject elementToRender = array.getJSONObject(i);
            try {

                result.merge(GenericJSONToHTMLRenderer.jsonObjectToHtml(lemma, elementToRender, layout));

            } catch (Exception ex) {

                // The result is replaced rather than appended to, so earlier elements' HTML and
                // audio are dropped.
                result = new GenericJSONToHTMLRendererResult();
                result.appendHTML("Error rendering html: " + ex.getMessage());

                break;
            }
        }

        return result;
    }

    public static GenericJSONToHTMLRendererResult jsonObjectToHtml(TLObject lemma, JSONObject object) throws JSONException {
        return GenericJSONToHTMLRenderer.jsonObjectToHtml (lemma, object, FormatLayout.vertical);
    }

    /**
     * Shown unless the evaluated text is null, empty, "false" in any case, or "!true".
     */
    public static boolean showQuestion(TLObject target, String value) {
        return showElement(target, value, "target");
    }

    /**
     * Elements without show_if are shown. show_if is split on "&&" without trimming. '!' negates a
     * clause only when it is the clause's first character, so a space before it leaves the clause
     * unnegated. An empty clause makes charAt throw StringIndexOutOfBoundsException. Example:
     * "#{target.a}&&!#{target.b}", where a returns "x" and b returns null, gives true for the
     * first clause. The second evaluates to false and is negated to true, so the element is shown.
     */
    public static boolean showFlashcardElement(TLObject target, JSONObject element) throws JSONException {

        boolean show = true;

        if (element.has("show_if")) {

            String showIfElement = element.getString("show_if");

            // All clauses must hold; a leading '!' negates a clause
            String[] clauses = showIfElement.split("&&");
            Timber.d("showFlashcardElement - Found " + clauses.length + " clauses");
            for (String clause : clauses) {
                Timber.d("showFlashcardElement - Clause: " + clause);
                boolean clauseValue = true;
                // The negated key still contains the #{...} placeholder, which
                // evaluateBooleanValue looks for.
                if (clause.charAt(0) == '!') {
                    String key = clause.substring(1);
                    boolean value = evaluateBooleanValue(target, key);
                    clauseValue = !value;
                } else {
                    clauseValue = evaluateBooleanValue(target, clause);
                }
                if (!clauseValue) {
                    return false;
                }
            }
            show = true;
        }

        return show;
    }

    public static boolean showElement(TLObject target, String value, String targetName) {

        boolean show = true;

        // Placeholders that cannot be evaluated stay in the text literally. Such text is
        // non-empty, so "#{target.missing}" counts as shown.
        String transValue = evaluateValue(target, value, targetName);
        // "false" is matched in any case, so the "FALSE" that evaluateValue returns for Boolean
        // getters hides the element too.
        if (transValue != null && transValue.length() != 0 && !transValue.equalsIgnoreCase("false") && !transValue.equals("!true")) {
            Timber.d("showElement - Value: " + transValue + " = true");
        } else {
            Timber.d("showElement - Value: " + transValue + " = false");
            show = false;
        }

        return show;
    }

    /**
     * A hidden element yields an empty result with no audio.
     */
    public static GenericJSONToHTMLRendererResult jsonObjectToHtml(TLObject lemma, JSONObject element, FormatLayout parentLayout) throws JSONException {

        GenericJSONToHTMLRendererResult result;

        if (!showFlashcardElement(lemma, element)) {

            result = new GenericJSONToHTMLRendererResult();

        } else {

            // An element without a type renders as plain text, and one without a value uses the
            // text NO_VALUE. The audio, image and svg cases read value directly, so for them a
            // missing value throws.
            FlashcardElementType type = FlashcardElementType.default_element;
            if (element.has("type"))
                type = FlashcardElementType.valueOf(element.getString("type"));

            String value = "NO_VALUE";
            if (element.has("value"))
                value = element.getString("value");

            result = new GenericJSONToHTMLRendererResult();

            switch (type) {

                case default_element:
                    value = GenericJSONToHTMLRenderer.evaluateValue(lemma, value);

                    // elementStyle supplies the style attribute. A horizontal parent, such as
                    // label content, keeps the text inline.
                    if (parentLayout == FormatLayout.vertical)
                        result.appendHTML("<div " + elementStyle(element) + ">" + value + "</div>");
                    else
                        result.appendHTML("<span " + elementStyle(element) + ">" + value + "</span>");
                    break;

                case tabs:

                    // Headers come first, then the bodies, both from the same tab array. The ids
                    // label-label and label-tab pair each header with its pane for show_tab.
                    result = generateTabHeaders(element.getJSONArray("tabs"));
                    GenericJSONToHTMLRendererResult tabs = generateTabBodies(lemma, element.getJSONArray("tabs"));
                    result.merge(tabs);
                    break;

                case label_content:

                    result.merge(labelContentToHTML(lemma, element));
                    break;

                case audio:

                    result.merge(audioToHTML(lemma, element));
                    break;

                case image:

                    value = GenericJSONToHTMLRenderer.evaluateValue(lemma, value);
                    result.merge(imageToHTML(lemma, element));
                    break;

                case svg:

                    result.merge(svgToHTML(lemma, element));
                    break;

                default:
                    result.appendHTML("?{" + type.name() + ":" + value + "}<br/>");
                    break;
            }
        }

        return result;
    }

    /**
     * The evaluated value names the file without its extension. If it evaluates to kot, the icon
     * calls playMP3('kot.mp3') and the result's audio becomes kot.mp3.
     */
    private static GenericJSONToHTMLRendererResult audioToHTML(TLObject lemma, JSONObject element) throws JSONException {

        String value = element.getString("value");
        value = GenericJSONToHTMLRenderer.evaluateValue(lemma, value);

        // playMP3 is a page script function that the icon's click handler calls.
        String audioIcon = "<img style='margin: 10px 20px 10px 20px' src='file:///android_asset/loudSpeakersMedium.png' onClick=\"playMP3('" + value + ".mp3')\"  />";

        if (element.has("align") && element.getString("align").equals("center"))
            audioIcon = "<div style='text-align:center'>" + audioIcon + "</div>";

        return new GenericJSONToHTMLRendererResult(audioIcon, value + ".mp3");
    }

    /**
     * The path is resolved under the app's asset folder. A size_to value becomes the width
     * attribute.
     */
    private static GenericJSONToHTMLRendererResult imageToHTML(TLObject lemma, JSONObject element) throws JSONException {

        String value = element.getString("value");
        value = GenericJSONToHTMLRenderer.evaluateValue(lemma, value);
        String sizeTo = "";
        if (element.has("size_to"))
            sizeTo = "  width='" + element.getString("size_to") + "' ";

        String imageHtml = "<img " + sizeTo + " src='file:///android_asset/" + value + "'><br/>";
        return new GenericJSONToHTMLRendererResult(imageHtml, null);
    }

    /**
     * Wraps the evaluated value in SVG tags.
     */
    private static GenericJSONToHTMLRendererResult svgToHTML(TLObject lemma, JSONObject element) throws JSONException {

        String value = element.getString("value");
        value = GenericJSONToHTMLRenderer.evaluateValue(lemma, value);

        String svgHtml = "<SVG>" + value + "</SVG>";
        return new GenericJSONToHTMLRendererResult(svgHtml, null);
    }

    /**
     * The content is rendered horizontally, so plain content elements become spans that follow the
     * bold label on the same line. A failure inside the content becomes error text inside this
     * label's div instead of spoiling the outer array.
     */
    private static GenericJSONToHTMLRendererResult labelContentToHTML(TLObject lemma, JSONObject element) throws JSONException {

        String label = element.getString("label");
        JSONArray content = element.getJSONArray("content");
        GenericJSONToHTMLRendererResult contentResult = GenericJSONToHTMLRenderer.jsonArrayToHtml(lemma, content, FormatLayout.horizontal);
        String result = "<div style='margin: 5px;margin: 15px'><span style='font-size: 12pt;'><b>" + label + "</b>: </span>";
        result += contentResult.getHTML();
        result += "</div>";

        // The track will always be the last track associated with the label:
        return new GenericJSONToHTMLRendererResult(result, contentResult.getAudio());
    }

    /**
     * Only the first tab is marked active, matching the first pane in generateTabBody. Labels go
     * raw into ids and the onclick script, so two tabs with the same label produce duplicate ids.
     * The headers carry no audio.
     */
    private static GenericJSONToHTMLRendererResult generateTabHeaders(JSONArray tabs) throws JSONException {

        String result = "<ul class='nav-tabs'>";

        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            String tabName = tab.getString("label");
            result += "<li class='tab-item";
            if (i == 0)
                result += " active";
            result += "' id='" + tabName + "-label'>";
            result += "<a onclick=\"show_tab('" + tabName + "')\">" + tabName + "</a></li>";
        }

        result += "</ul>";

        return new GenericJSONToHTMLRendererResult(result, null);
    }

    /**
     * Bodies are merged in tab order, so audio from the last tab that has any wins.
     */
    private static GenericJSONToHTMLRendererResult generateTabBodies(TLObject lemma, JSONArray tabs) throws JSONException {

        GenericJSONToHTMLRendererResult result = new GenericJSONToHTMLRendererResult();
        result.appendHTML("<div class='tab-content'>");

        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            result.merge(generateTabBody(lemma, tab, i));
        }

        result.appendHTML("</div>");

        return result;
    }

    /**
     * The position decides the active pane, so it must match the header index.
     */
    private static GenericJSONToHTMLRendererResult generateTabBody(TLObject lemma, JSONObject tab, int position) throws JSONException {

        GenericJSONToHTMLRendererResult result = new GenericJSONToHTMLRendererResult();

        String tabName = tab.getString("label");
        result.appendHTML("<div class='tab-pane");
        if (position == 0)
            result.appendHTML(" active");
        result.appendHTML("' id='" + tabName + "-tab'>");

        JSONArray elements = tab.getJSONArray("content");
        // Elements are rendered one at a time, not through jsonArrayToHtml. An exception here
        // therefore propagates up to the enclosing array render, which replaces its whole output.
        for (int i = 0; i < elements.length(); i++) {

            JSONObject element = elements.getJSONObject(i);
            result.merge(GenericJSONToHTMLRenderer.jsonObjectToHtml(lemma, element));
        }

        result.appendHTML("</div>");

        return result;
    }

    /**
     * Builds a style attribute with a leading space. Example: size large with align center gives "
     * style='font-size: 48pt; text-align:center; ' ". An unrecognised size gets 14pt, and no size
     * key adds no font size. Returns an empty string if a JSONException occurs.
     */
    public static String elementStyle(JSONObject element) {

        String style = "";

        try {
            String result = " style='";

            if (element.has("size")) {
                String size = element.getString("size");
                if (size.equals("large")) {
                    result = result + "font-size: 48pt; ";
                } else if (size.equals("medium")) {
                    result = result + "font-size: 22pt; ";
                } else if (size.equals("small")) {
                    result = result + "font-size: 10pt; ";
                } else {
                    result = result + "font-size: 14pt; ";
                }
            }

            // get returns the raw value, so only the exact string center, or grey below, matches.
            if (element.has("align") && element.get("align").equals("center"))
                result = result + "text-align:center; ";

            if (element.has("color") && element.get("color").equals("grey"))
                result = result + "color: #bbbbbb; ";

            style = result + "' ";

        } catch (JSONException e) { }

        return style;
    }


    public static String evaluateValue(TLObject target, String value) {
        return evaluateValue(target, value, "target");
    }
    /**
     * Each #{target.x} calls the public no-argument method x on target through reflection. A
     * String result replaces every occurrence, and '$' or '\' in it act as replaceAll group
     * syntax. A Boolean wrapper result replaces the entire text with "TRUE" or "FALSE". Other
     * return types and lookup failures leave the placeholder in place. A null String result
     * counts as empty text.
     */
    public static String evaluateValue(TLObject target, String value, String targetName) {

        // Replacements are applied to result, but matching runs over the original value. Once a
        // Boolean getter has set result to TRUE or FALSE, later String placeholders find nothing
        // to replace. Example: "<b>#{target.getWord}</b>", where getWord returns "dom", gives
        // "<b>dom</b>".
        String result = value;

        // Replaces each #{target.method} placeholder with the result of calling that getter
        Pattern p = Pattern.compile("#\\{" + targetName + ".(.+?)\\}");
        Matcher m = p.matcher(value);
        while (m.find()) {
            String methodName = m.group(1);
            try {
                Method method = target.getClass().getMethod(methodName);
                Class methodClass = method.getReturnType();
                if (methodClass == String.class) {
                    String methodValue = (String) method.invoke(target);
                    result = result.replaceAll("#\\{" + targetName + "." + methodName + "\\}", methodValue == null ? "" : methodValue);
                } else if (methodClass == Boolean.class) {
                    // A Boolean getter that returns null throws NullPointerException on unboxing,
                    // and none of the catches below handle it.
                    boolean methodValue = (Boolean) method.invoke(target);
                    if (methodValue)
                        result = "TRUE";
                    else
                        result = "FALSE";
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Evaluates against placeholders written with the target prefix.
     */
    public static boolean evaluateBooleanValue(TLObject target, String value) {
        return evaluateBooleanValue(target, value, "target");
    }
    /**
     * Text outside placeholders is ignored. A placeholder whose method is missing or fails is
     * skipped, so "#{target.missing}#{target.getWord}", where getWord returns "dom", gives true.
     * With no placeholder, or none that can be evaluated, the result is false.
     */
    public static boolean evaluateBooleanValue(TLObject target, String value, String targetName) {

        // The first placeholder that can be evaluated decides the result
        Pattern p = Pattern.compile("#\\{" + targetName + ".(.+?)\\}");
        Matcher m = p.matcher(value);
        while (m.find()) {
            String methodName = m.group(1);
            try {
                Method method = target.getClass().getMethod(methodName);
                Class methodClass = method.getReturnType();
                // A String counts as true unless it is null, empty, or the literal text null.
                if (methodClass == String.class) {
                    String methodValue = (String) method.invoke(target);
                    if (methodValue != null && methodValue.length() != 0 && !methodValue.equals("null")) {
                        debugEvaluateBoolean(methodClass, methodName, methodValue, true);
                        return true;
                    } else {
                        debugEvaluateBoolean(methodClass, methodName, methodValue, false);
                        return false;
                    }
                } else if (methodClass == Boolean.class) {
                    boolean methodValue = (Boolean) method.invoke(target);
                    if (methodValue) {
                        debugEvaluateBoolean(methodClass, methodName, "true", true);
                        return true;
                    } else {
                        debugEvaluateBoolean(methodClass, methodName, "false", false);
                        return false;
                    }
                } else {
                    debugEvaluateBoolean(methodClass, methodName, "??", false);
                    return false;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Reached when no placeholder could be evaluated.
        debugEvaluateBoolean(null, "??", "??", false);
        return false;
    }

    /**
     * Logs the evaluated getter and the chosen boolean. A null type is logged as the text null.
     */
    public static void debugEvaluateBoolean(Class type, String methodName, String methodValue, boolean returnValue) {

        String typeName = type == null ? "null" : type.getCanonicalName();
        Timber.d("debugEvaluateBoolean - (" + typeName + ") " + methodName + " returned " + methodValue);
        Timber.d("debugEvaluateBoolean - Returning: " + returnValue);
    }
}
