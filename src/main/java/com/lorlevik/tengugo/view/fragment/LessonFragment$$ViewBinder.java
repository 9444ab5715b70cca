/*
 * Finds the webView view in an inflated layout and assigns it to the lesson fragment's webView
 * field; the lookup fails with the field's name if the view is missing.
 */
package com.lorlevik.tengugo.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class LessonFragment$$ViewBinder<T extends LessonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    // Nulling the field on unbind releases the view after its hierarchy is gone.
    target.webView = null;
  }
}
