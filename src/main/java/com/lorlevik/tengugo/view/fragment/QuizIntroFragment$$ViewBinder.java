/*
 * Looks up each of the five views bound in QuizIntroFragment inside the inflated layout and
 * assigns them to the fragment's fields, then clears them again on unbind; ButterKnife's
 * findRequiredView throws with the given field description when an id is missing, and castView
 * converts the found View to the field's type.
 */
package com.lorlevik.tengugo.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizIntroFragment$$ViewBinder<T extends QuizIntroFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found before it is cast, so a missing id fails at the lookup step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtBody, "field 'txtBody'");
    target.txtBody = finder.castView(view, R.id.txtBody, "field 'txtBody'");
    view = finder.findRequiredView(source, R.id.btnRevieNew, "field 'btnReviewNew'");
    target.btnReviewNew = finder.castView(view, R.id.btnRevieNew, "field 'btnReviewNew'");
    view = finder.findRequiredView(source, R.id.btnReviewAll, "field 'btnReviewAll'");
    target.btnReviewAll = finder.castView(view, R.id.btnReviewAll, "field 'btnReviewAll'");
    view = finder.findRequiredView(source, R.id.btnStartQuiz, "field 'btnStartQuiz'");
    target.btnStartQuiz = finder.castView(view, R.id.btnStartQuiz, "field 'btnStartQuiz'");
    view = finder.findRequiredView(source, R.id.btnQuizHistory, "field 'btnQuizHistory'");
    target.btnQuizHistory = finder.castView(view, R.id.btnQuizHistory, "field 'btnQuizHistory'");
  }

  /**
   * Nulling the fields drops the fragment's references to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.txtBody = null;
    target.btnReviewNew = null;
    target.btnReviewAll = null;
    target.btnStartQuiz = null;
    target.btnQuizHistory = null;
  }
}
