/*
 * Fills the four view fields of a quiz history row holder from a source view, and clears them
 * again. bind looks up each view by its resource ID, casts it to the field's type and stores it on
 * the target; unbind nulls the same four fields.
 */
package com.lorlevik.tengugo.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizHistoryAdapter$ViewHolder$$ViewBinder<T extends QuizHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this ID, so a
    // renamed layout ID shows up at bind time.
    view = finder.findRequiredView(source, R.id.imgQuizResultIcon, "field 'imgQuizResultIcon'");
    target.imgQuizResultIcon = finder.castView(view, R.id.imgQuizResultIcon, "field 'imgQuizResultIcon'");
    view = finder.findRequiredView(source, R.id.txtScore, "field 'txtScore'");
    target.txtScore = finder.castView(view, R.id.txtScore, "field 'txtScore'");
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtQuizDetails, "field 'txtQuizDetails'");
    target.txtQuizDetails = finder.castView(view, R.id.txtQuizDetails, "field 'txtQuizDetails'");
  }

  @Override public void unbind(T target) {
    target.imgQuizResultIcon = null;
    target.txtScore = null;
    target.txtDate = null;
    target.txtQuizDetails = null;
  }
}
