/*
 * Bridges scripts in a WebView page to the app. Each method marked @JavascriptInterface can be
 * called from JavaScript and turns that call into a toast, an intent, an activity finish, audio
 * playback or a callback to a JavaScriptProxyHandler. getJavaScript returns a script block of
 * wrapper functions that forward to an object named Android, so pages using those wrappers need
 * this proxy exposed under that name. The context given to the constructor serves every call, and
 * the handler stays optional until setHandler is called.
 */
package com.lorlevik.tengugo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.view.FullImageActivity;
import com.lorlevik.tengugo.view.MainActivity;

public class JavaScriptProxy {

    /**
     * webLink, appLink and back act only when this is an Activity and otherwise do nothing.
     */
    Context context = null;
    /**
     * Receives pick calls; while it is null, pick does nothing.
     */
    JavaScriptProxyHandler handler;

    public JavaScriptProxy(Context context ) {
        this.context = context;
    }
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void webLink(String uri) {
        try {
            if (context != null && context instanceof Activity ) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + uri));
                context.startActivity(webIntent);
            }
        }
        catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @JavascriptInterface
    public void appLink() {
        try {
            if (context != null && context instanceof Activity) {
                // The analytics event, with empty parameters, is logged only after showMoreApps
                // returns; if that call throws, the catch shows the error and no event is sent.
                AppStoreHelper.showMoreApps(context);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("open_more_apps_from_lesson", params);
            }
        }
        catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JavascriptInterface
    public void back() {
        try {
                // Finishing the Activity held as context closes the screen that showed the page.
                if (context != null && context instanceof Activity) {

                    ((Activity) context).finish();
                }
        }
        catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    @JavascriptInterface
    public void pick(String val1, String val2) {
        try {
                if (handler != null) {
                    // Both strings are passed on unchanged; what they mean is up to the handler
                    // implementation.
                    handler.pick(val1, val2);

                }
        }
        catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JavascriptInterface
    public void playYouTube(String uri) {
            // The argument is used as the video id and appended to the watch address.
            String completeURI = "http://www.youtube.com/watch?v=" + uri;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(completeURI)));

    }

    @JavascriptInterface
    public void playMP3(String mp3Name) {
        AudioUtil.play(mp3Name, context);

    }

    @JavascriptInterface
    public void showObject(String objectID) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // The ID travels under MainActivity's own extra key.
            intent.putExtra(MainActivity.EXTRA_OBJECT_ID, objectID);
            context.startActivity(intent);
        }
        catch (Exception ex) {
            if (context != null) {
                Toast.makeText(context, "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @JavascriptInterface
    public void openImage(String image) {
        Intent intent = new Intent(context, FullImageActivity.class);
        intent.putExtra(FullImageActivity.EXTRA_IMAGE, image);
        context.startActivity(intent);
    }

    /**
     * Builds a single HTML script element whose functions share names with the bridge methods, so
     * page markup can call them without the Android prefix.
     */
    public static String getJavaScript() {
        StringBuilder htmlContent = new StringBuilder();

        htmlContent.append("<script type=\"text/javascript\">");

        htmlContent.append("function openImage(image)");
        htmlContent.append("{");
        htmlContent.append("    Android.openImage(image);");
        htmlContent.append("}");

        htmlContent.append("function playMP3(mp3)");
        htmlContent.append("{");
        htmlContent.append("    Android.playMP3(mp3);");
        htmlContent.append("}");

        htmlContent.append("function playYouTube(uri)");
        htmlContent.append("{");
        htmlContent.append("    Android.playYouTube(uri);");
        htmlContent.append("}");

        htmlContent.append("function back() ");
        htmlContent.append("{");
        htmlContent.append("   Android.back();");
        htmlContent.append("}");

        htmlContent.append("function zoom() ");
        htmlContent.append("{");
        htmlContent.append("   Android.zoom();");
        htmlContent.append("}");

        htmlContent.append("function showObject(objectID)");
        htmlContent.append("{");
        htmlContent.append("   Android.showObject(objectID);");
        htmlContent.append("}");

        htmlContent.append("function pick(val1,val2)");
        htmlContent.append("{");
        htmlContent.append("   Android.pick(val1,val2);");
        htmlContent.append("}");

        htmlContent.append("function appLink() ");
        htmlContent.append("{");
        htmlContent.append("   Android.appLink();");
        htmlContent.append("}");

        htmlContent.append("function webLink(uri) ");
        htmlContent.append("{");
        htmlContent.append("   Android.webLink(uri);");
        htmlContent.append("}");


        htmlContent.append("</script>");

        return  htmlContent.toString();
    }

    public void setHandler(JavaScriptProxyHandler handler) {
        this.handler = handler;
    }

}
