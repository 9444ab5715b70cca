/*
 * Shows a flashcard as HTML in a swipeable WebView for any object type that has no fragment of its
 * own. onCreateView binds the view, builds and loads the card's HTML, sends touches on the root
 * view to a gesture detector, and starts the background task. Both task hooks are empty because
 * initUI builds the content synchronously.
 */
package com.lorlevik.tengugo.view.fragment;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.generics.GenericFlashCardHTMLHelper;
import com.lorlevik.tengugo.util.JavaScriptProxy;
import com.lorlevik.tengugo.util.WebViewHelper;
import com.lorlevik.tengugo.view.SwipableWebView;

public class FlashcardGenericFragment extends FlashcardBaseFragment {

    @Bind(R.id.webView)
    SwipableWebView webview;

    public FlashcardGenericFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flashcard_generic_html, container, false);
        // Binding has to happen before initUI, which uses webview.
        ButterKnife.bind(this, view);
        initUI();

        mDetector = new GestureDetectorCompat(getContext(), new MyGestureListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });

        //kick off the background tasks
        (new TenguGoTask()).execute();

        return view;
    }

    @Override
    protected void initializeDataInBackground() {
        //stub
    }

    @Override
    protected void initializeUIOnMainThread() {
        //stub
    }

    private void initUI() {
        // tlObject is set by FlashcardFactory through setTLObject before the fragment is returned.
        // The first two elements of the returned array are joined into one HTML string.
        String[] contentHtml = GenericFlashCardHTMLHelper.getFlashcard(this.getActivity(), tlObject);

        setWebContent(webview, contentHtml[0] + contentHtml[1]);
        webview.setListener(listener);
    }

    private void setWebContent (WebView webView, String htmlContent) {
        WebViewHelper webViewHelper = new WebViewHelper(htmlContent, getActivity());

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so the page can call the JavaScriptProxy registered below as the
        // global object Android.
        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new JavaScriptProxy(getActivity()), "Android");
        // What gets loaded is the HTML produced by WebViewHelper, not the raw content, with
        // app:html as the base URL.
        webView.loadDataWithBaseURL("app:html", webViewHelper.generateBodyHTML(false, null), "text/html", "utf-8", "");
    }

}
