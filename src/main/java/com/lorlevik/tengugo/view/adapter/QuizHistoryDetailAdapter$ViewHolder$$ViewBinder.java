/*
 * Fills a quiz history detail row holder's web view and two answer text fields from a source view,
 * and clears them on unbind. Each view is found by resource ID, which fails with the quoted
 * description when absent, then cast to the field's type.
 */
package com.lorlevik.tengugo.view.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizHistoryDetailAdapter$ViewHolder$$ViewBinder<T extends QuizHistoryDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.txtWrongAnswer, "field 'txtWrongAnswer'");
    target.txtWrongAnswer = finder.castView(view, R.id.txtWrongAnswer, "field 'txtWrongAnswer'");
    view = finder.findRequiredView(source, R.id.txtCorrectAnswer, "field 'txtCorrectAnswer'");
    target.txtCorrectAnswer = finder.castView(view, R.id.txtCorrectAnswer, "field 'txtCorrectAnswer'");
  }

  /**
   * Drops the holder's view references.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.txtWrongAnswer = null;
    target.txtCorrectAnswer = null;
  }
}
