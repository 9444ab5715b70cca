/*
 * Displays one lesson's HTML body in a WebView alongside ads. The lesson id comes from setObjectID
 * or, after the process is recreated, from the saved bundle. onCreateView then starts the
 * background task: initializeDataInBackground loads the Lesson by that id, and
 * initializeUIOnMainThread wraps its body in page HTML and loads it. A mailto link in the page
 * opens an email chooser instead of navigating, with a subject that names the app, its version and
 * its build time.
 */
package com.lorlevik.tengugo.view.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.BuildConfig;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.model.Lesson;
import com.lorlevik.tengugo.util.AppStoreHelper;
import com.lorlevik.tengugo.util.JavaScriptProxyHandler;
import com.lorlevik.tengugo.util.WebViewHelper;

import java.util.Date;

public class LessonFragment extends TenguGoBaseFragment implements JavaScriptProxyHandler {

    private static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";
    private String mObjectID = null;

    //Lesson specific
    private Lesson lesson = null;

    @Bind(R.id.webView)
    WebView webView;

    //Lifecycle methods
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only the id is saved; the lesson itself is reloaded from that id.
        bundle.putString(EXTRA_OBJECT_ID, mObjectID);
    }

    private void restoreState(Bundle savedInstanceState) {
        mObjectID = savedInstanceState.getString(EXTRA_OBJECT_ID);
    }

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public LessonFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson, container, false);
        ButterKnife.bind(this, view);

        AppStoreHelper.initializeAds(view);

        //if we got here on an init from a background process that killed the app we can recreate from here.
        if (savedInstanceState != null) {
            // Restoring before the task starts matters because the background load reads
            // mObjectID.
            restoreState(savedInstanceState);
        }

        //kick off the background thread to fetch data
        (new TenguGoTask()).execute();

        return view;
    }

    @Override
    protected void initializeDataInBackground() {
        // The cast is unchecked, so the id must refer to a Lesson object.
        lesson = (Lesson) TLObjectFactory.getObject(mObjectID);
    }

    @Override
    protected void initializeUIOnMainThread() {
        // Reads lesson, so it depends on initializeDataInBackground having set it first.
        WebViewHelper webViewHelper = new WebViewHelper(lesson.getBody(), getContext());
        String htmlContent = webViewHelper.generateBodyHTML();
        // The client is installed before loading so that links in the loaded page are routed
        // through it.
        enableMailToForWebview(webView);

        webViewHelper.loadHTML(webView, htmlContent, getContext(), this);
    }

    private void enableMailToForWebview(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // Returning true for mailto stops the WebView from navigating; any other URL
                // returns false and loads as usual.
                if (url.startsWith("mailto:")) {
                    String emailAddress = url.split("mailto:")[1];
                    String subject = "RE: " + TenguGoApplication.getCurrentPackage().getApplicationNameShort() + " for Android (" + getVersion() + " , " + getBuildDate() + ")";

                    try {
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
                        email.putExtra(Intent.EXTRA_SUBJECT, subject);
                        startActivity(Intent.createChooser(email, "Send email..."));
                    } catch (Exception e) {
                        // Any exception from building or starting the intent ends here with a
                        // toast, and the link still counts as handled.
                        Toast.makeText(getContext(), "Couldn't find application to send email.", Toast.LENGTH_LONG).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void pick(String id, String hashedAnswer) {
        //javascript was not used in this class, no need to implement these methods
    }

    private String getVersion() {
        PackageInfo pInfo;
        String verString = "";
        try {
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // With versionName 1.2 and versionCode 7 this gives 1.2.7; if the lookup fails, an
            // empty string is returned.
            verString = pInfo.versionName + "." + pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verString;
    }

    private String getBuildDate() {
        String buildString = "";
        try {
            long time = BuildConfig.TIMESTAMP;
            // TIMESTAMP is taken as milliseconds since the epoch and formatted by Date.toString in
            // the device's default time zone; any failure yields an empty string.
            Date date = new Date(time);
            buildString = date.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildString;
    }
}
