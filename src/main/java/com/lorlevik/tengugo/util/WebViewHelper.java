/*
 * Builds a full HTML page around lesson body markup and shows such a page in a WebView that has a
 * JavaScript bridge. generateBodyHTML wraps the stored content in a head with viewport meta tags
 * and inlined stylesheets, then a body in which each <SVG>name</SVG> marker is replaced by a
 * canvas widget holding that asset's SVG source, then script tags and the JavaScriptProxy script.
 * jQuery is decided from the raw content before the SVG markers are replaced. loadHTML takes a
 * page string, such as the one generateBodyHTML returns, and sets up zoom, JavaScript and the
 * proxy registered as "Android". It then rewrites in-page anchors and loads the string against the
 * "app:tg" base URL.
 */
package com.lorlevik.tengugo.util;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorlevik.tengugo.generics.GenericJSONDefinitionFilesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class WebViewHelper {

    /**
     * The non-greedy group keeps markers on one line apart: "<SVG>a.svg</SVG> <SVG>b.svg</SVG>"
     * yields "a.svg" and "b.svg", not one long span. Since "." does not match line breaks, a
     * marker split across lines is not found.
     */
    private static final Pattern SVG_TAG_REGEX = Pattern.compile("<SVG>(.+?)</SVG>");

    /**
     * Body markup that generateBodyHTML wraps and scans; the context is only used to open and
     * extract assets during SVG replacement.
     */
    String htmlContent;
    Context context;

    public WebViewHelper(String htmlContent, Context context) {
        this.htmlContent = htmlContent;
        this.context = context;
    }
    
    /**
     * Default page: jQuery is added only if the content itself needs it, and no background color
     * is set.
     */
    public String generateBodyHTML() {
        return generateBodyHTML(false, null);
    }

    /**
     * Any exception while building the page makes this return the exception's message instead of
     * HTML, so callers can get a non-HTML string or null.
     */
    public String generateBodyHTML(boolean includeBootstrap, String backgroundColor) {
        String result = "";
        try {
            StringBuilder htmlStringBuilder = new StringBuilder();

            // Checked before doSVGReplacements runs, so any content still holding an <SVG> marker
            // counts as needing jQuery.
            boolean requiresJQuery = requiresJQuery(htmlContent);

            htmlStringBuilder.append("<html><head>");
            htmlStringBuilder.append("<meta http-equiv='Content-Type' content='text/html; charset=utf-16le'>");

            htmlStringBuilder.append("<meta name='HandheldFriendly' content='true' />");
            htmlStringBuilder.append("<meta name='viewport' content='initial-scale=1.0, width=device-width, user-scalable=yes' />");

            // Both stylesheets go into the head in list order, so bootstrap_tengugo.css rules
            // override lesson_common.css rules of equal specificity.
            ArrayList<String> css_files = new ArrayList<>();
            css_files.add("lesson_common.css");
            css_files.add("bootstrap_tengugo.css");


            for (String cssFile : css_files) {
                // Inline the stylesheet; fall back to linking the asset if it cannot be read
                try {
                    String fileContent = GenericJSONDefinitionFilesHelper.getAssetFileAsString(cssFile);
                    htmlStringBuilder.append("<style>");
                    htmlStringBuilder.append(fileContent);
                    htmlStringBuilder.append("</style>");
                }
                catch(Exception e) {
                    // If the asset cannot be read as a string, the page links to the same file by
                    // its asset URL instead of inlining it.
                    htmlStringBuilder.append("<link rel='stylesheet' type='text/css' href='file:///android_asset/" + cssFile + "' />");
                }

            }
            if(backgroundColor != null) {
                // The color is inserted verbatim into the style attribute, e.g. "#fafafa" gives
                // style="background-color:#fafafa".
                htmlStringBuilder.append("</head><body style=\"background-color:" + backgroundColor + "\">");
            }
            else {
                htmlStringBuilder.append("</head><body>");
            }

            String bodyContent = doSVGReplacements(htmlContent, context);
            htmlStringBuilder.append(bodyContent);

            ArrayList<String> javascript_files = new ArrayList<>();
            javascript_files.add("bootstrap_tengugo.js");
            // bootstrap_tengugo.js is always loaded; jQuery is listed before lesson_jquery.js
            // because script tags run in document order.
            if (includeBootstrap || requiresJQuery) {
                javascript_files.add("jquery-2.1.1.min.js");
                javascript_files.add("lesson_jquery.js");
            }

            for (String javascript_file : javascript_files) {
                htmlStringBuilder.append("<script type='text/javascript' src='file:///android_asset/");
                htmlStringBuilder.append(javascript_file);
                htmlStringBuilder.append("' /></script>");
            }

            // The proxy script comes after all asset scripts and just before the body closes.
            htmlStringBuilder.append(JavaScriptProxy.getJavaScript());

            htmlStringBuilder.append("</body></html>");
            result = htmlStringBuilder.toString();
        } catch (Exception e) {
            result = e.getMessage();
        }

        return result;
    }

    /**
     * Works in two passes. The first collects every marker name and probes the asset, trying
     * FileUtil.extractAsset when opening fails. The second reads each asset and swaps its marker
     * for the widget. A file that still cannot be read is logged, and its marker stays in the
     * output. A name seen twice is handled on its first pass, because String.replace swaps every
     * occurrence.
     */
    private static String doSVGReplacements (String htmlContent, Context context) {
        List<String> svgMatches = new ArrayList<>();

        Matcher matcher = SVG_TAG_REGEX.matcher(htmlContent);
        while (matcher.find()) {
            String matchKey = matcher.group(1);
            svgMatches.add(matchKey);

            try {
                // Opened and closed only to test that the asset exists.
                context.getAssets().open(matchKey).close();
            }
            catch(Exception e) {
                try {
                    // Did not find file - attempt to extract it before proceeding
                    FileUtil.extractAsset(context, matchKey);
                }
                catch (IOException ioe) {
                    Timber.d("WebViewHelper.doSVGReplacements() - Error extracting " + matchKey);
                }

            }
        }

        for (int i = 0; i < svgMatches.size(); i++) {
            String currentSVG = svgMatches.get(i);
            try {
                // The asset is read in one call sized by available(), and the bytes are decoded
                // with the platform default charset.
                InputStream is = context.getAssets().open(currentSVG);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String svgContent = new String(buffer);

                if(svgContent.indexOf("Created with Inkscape") == -1) {
                    String startString = "<svg xmlns";
                    int xmlnsPos = svgContent.indexOf(startString);
                    int startPos = xmlnsPos + startString.length();
                    String stringAfterPos = svgContent.substring(startPos);
                    svgContent = "<svg xmlns:kvg=\"http://kanjivg.tagaini.net\" xmlns" + stringAfterPos;
                }

                String matchString = "<SVG>" + currentSVG + "</SVG>";
                // Hidden divs, found by class name, carry the SVG text plus the element name
                // "path", the attribute "d" and the delimiter "SPACE" as text for page scripts.
                // Two 150px canvases (the second one hidden) and an Animate button follow.
                String replacementString = "<div class='svgExternalCanvasDiv' style='text-align: center'>" +
                        "<div class='svgLocalDataFromFile' style='display:none'>" + svgContent + "</div>" +
                        "<div class='svgExternalXMLElementName' style='display:none'>path</div>" +
                        "<div class='svgExternalXMLAttributeName' style='display:none'>d</div>" +
                        "<div class='svgExternalDelimiterType' style='display:none'>SPACE</div>" +
                        " <canvas class='svgExternalCanvas' width='150px' height='150px'></canvas>" +
                        "<canvas class='svgExternalCanvasAnimation' width='150px' height='150px' style='display:none' ></canvas><br/>" +
                        " <button class='svgAnimateButton' style='margin:15px'>Animate</button></div><br/>";

                htmlContent = htmlContent.replace(matchString, replacementString);
            } catch(Exception e) {
                Timber.d("WebViewHelper.doSVGReplacements() - Missing SVG file " + currentSVG);
            }
        }

        return htmlContent;
    }

    /**
     * Plain case-sensitive substring tests; any one of the three strings anywhere in the markup,
     * including inside words or attributes, returns true.
     */
    private boolean requiresJQuery(String html) {
        boolean result = false;
        if(html.indexOf("basic") != -1
                || html.indexOf("svgExternalCanvasDiv") != -1
                || html.indexOf("SVG") != -1) {
            result = true;
        }
        return result;
    }

    /**
     * Pinch zoom stays on with the on-screen zoom buttons hidden, and the view renders on a
     * software layer. JavaScript must be enabled for the page scripts and for the proxy object
     * exposed to the page as window.Android.
     */
    public void loadHTML (WebView webView, String htmlContent, Context ctx, JavaScriptProxyHandler javascriptProxyHandler) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        JavaScriptProxy javaScriptProxy = new JavaScriptProxy(ctx);
        javaScriptProxy.setHandler(javascriptProxyHandler);
        webView.addJavascriptInterface(javaScriptProxy, "Android");


        String dataString = htmlContent;
        String urlHack = "app:tg";

        // Prefix in-page anchors with the base URI so they resolve against it
        dataString = dataString.replace("href=\"#", "href=\"" + urlHack + "#");

        // The base URL equals the anchor prefix, so href="#top", rewritten to href="app:tg#top",
        // resolves within this same document. The history URL is empty and the data is declared
        // UTF-8.
        webView.loadDataWithBaseURL(urlHack, dataString, "text/html", "utf-8", "");
    }

}
