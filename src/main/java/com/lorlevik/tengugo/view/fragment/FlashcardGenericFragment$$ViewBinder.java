/*
 * Finds the webView view in an inflated layout and assigns it to the generic flashcard fragment's
 * webview field when binding; the lookup fails with the field's name if the view is missing.
 */
package com.lorlevik.tengugo.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.view.SwipableWebView;

public class FlashcardGenericFragment$$ViewBinder<T extends FlashcardGenericFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
  }

  @Override public void unbind(T target) {
    // Clearing the field on unbind drops the fragment's reference to the view.
    target.webview = null;
  }
}
