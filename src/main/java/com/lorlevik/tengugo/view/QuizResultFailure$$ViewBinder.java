/*
 * Wires the seven views a QuizResultFailure screen uses: score, passing score, correct, wrong and
 * unanswered counts, the unanswered row, and the list of answer details. The parent binder runs
 * first for inherited views, and unbind clears each reference after the parent's.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizResultFailure$$ViewBinder<T extends com.lorlevik.tengugo.view.QuizResultFailure> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is looked up by id and cast to the field's type; a missing id makes
    // findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.txtQuizScore, "field 'txtQuizScore'");
    target.txtQuizScore = finder.castView(view, R.id.txtQuizScore, "field 'txtQuizScore'");
    view = finder.findRequiredView(source, R.id.txtPassingScore, "field 'txtPassingScore'");
    target.txtPassingScore = finder.castView(view, R.id.txtPassingScore, "field 'txtPassingScore'");
    view = finder.findRequiredView(source, R.id.txtCorrectAnswers, "field 'txtCorrectAnswers'");
    target.txtCorrectAnswers = finder.castView(view, R.id.txtCorrectAnswers, "field 'txtCorrectAnswers'");
    view = finder.findRequiredView(source, R.id.txtWrongAnswers, "field 'txtWrongAnswers'");
    target.txtWrongAnswers = finder.castView(view, R.id.txtWrongAnswers, "field 'txtWrongAnswers'");
    view = finder.findRequiredView(source, R.id.layoutUnanswered, "field 'layoutUnanswered'");
    target.layoutUnanswered = finder.castView(view, R.id.layoutUnanswered, "field 'layoutUnanswered'");
    view = finder.findRequiredView(source, R.id.txtUnanswered, "field 'txtUnanswered'");
    target.txtUnanswered = finder.castView(view, R.id.txtUnanswered, "field 'txtUnanswered'");
    // The layout id recycler_view feeds the field recyclerView, so unlike the others the id and
    // field names differ here.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be released along with the old layout.
    target.txtQuizScore = null;
    target.txtPassingScore = null;
    target.txtCorrectAnswers = null;
    target.txtWrongAnswers = null;
    target.layoutUnanswered = null;
    target.txtUnanswered = null;
    target.recyclerView = null;
  }
}
