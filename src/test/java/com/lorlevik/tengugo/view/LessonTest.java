/*
 * Tests the lesson screen in MainActivity: the HTML body is loaded with its styles and page
 * functions, mailto links open an email chooser, and a JavaScriptProxy on the activity opens
 * objects and images. It also tests the ad area, where a random pick and the contributed flag
 * decide between a marquee, a banner and nothing.
 */
package com.lorlevik.tengugo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lorlevik.tengugo.AppTest;
import com.lorlevik.tengugo.Device;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.util.JavaScriptProxy;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;

public class LessonTest extends AppTest {

    /**
     * It returns only after the WebView has loaded HTML, so callers can read the page or the views
     * around it.
     */
    private MainActivity lesson(String id) {
        MainActivity activity = launch(MainActivity.class, intentFor(MainActivity.class, MainActivity.EXTRA_OBJECT_ID, id)).get();
        Device.waitFor(() -> activity.findViewById(R.id.webView) != null
                && shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    @Test
    public void lessonShowsItsBodyWithTheStylesAndPageFunctionsAndMailsThroughAChooser() {
        MainActivity activity = lesson("lesson_about");
        WebView webView = activity.findViewById(R.id.webView);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h2>About</h2>"));
        assertTrue(html.contains("<style>body { font-family: sans-serif;"));
        assertTrue(html.contains(".tab-content .tab-pane.active"));
        assertTrue(html.contains("function showObject(objectID){   Android.showObject(objectID);}"));
        assertEquals("About TenguGo Hangul", activity.getSupportActionBar().getTitle());

        // shouldOverrideUrlLoading returns true for mailto, so the WebView does not load the link
        // itself and a chooser is started instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:support@tengugo.example"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@tengugo.example", email.getData().getSchemeSpecificPart());
        // The subject begins with the app name and version followed by further details.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("RE: Hangul for Android (4.0.1203 , "));
    }

    @Test
    public void pageFunctionsOpenObjectsAndImages() {
        MainActivity activity = lesson("lesson_vowels");
        JavaScriptProxy page = new JavaScriptProxy(activity);
        page.showObject("hangul_o");
        // showObject opens another MainActivity with the ID in EXTRA_OBJECT_ID.
        assertEquals("hangul_o", follow(activity, MainActivity.class).get().getIntent().getStringExtra("EXTRA_OBJECT_ID"));
        page.openImage("hangul_chart.png");
        FullImageActivity image = follow(activity, FullImageActivity.class).get();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) image.findViewById(R.id.imgFull)).getDrawable();
        assertNotNull(shown);
        // openImage loads the asset into FullImageActivity at its 320 by 200 size.
        assertEquals(320, shown.getBitmap().getWidth());
        assertEquals(200, shown.getBitmap().getHeight());
    }

    @Test
    public void adAreaShowsTheMarqueeTheBannerOrNeither() throws Exception {
        // With random picks pinned to 0 the marquee is shown instead of the banner.
        randomAlways(0);
        MainActivity marquee = lesson("lesson_vowels");
        assertEquals(View.GONE, marquee.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, marquee.findViewById(R.id.layoutMarquee).getVisibility());
        // After 370 ms on the main looper the marquee text has appeared only partly, up to "Clic".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(370));
        assertEquals("Clic", text(marquee, R.id.graduallyTextView));
        marquee.findViewById(R.id.layoutMarquee).performClick();
        // Tapping the marquee opens ContributeActivity.
        follow(marquee, ContributeActivity.class);

        randomAlways(1);
        MainActivity banner = lesson("lesson_vowels");
        assertEquals(View.VISIBLE, banner.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.layoutMarquee).getVisibility());

        // Once the user has contributed, neither the banner nor the marquee is shown, whatever the
        // random pick.
        SharedPreferencesUtil.setContributed(true);
        MainActivity neither = lesson("lesson_vowels");
        assertEquals(View.GONE, neither.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, neither.findViewById(R.id.layoutMarquee).getVisibility());
    }
}
