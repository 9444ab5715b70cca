/*
 * Wires the two result text views of a QuizResultContribute screen to their layout views after the
 * parent binder has bound the shared ones, and clears both references on unbind.
 */
package com.lorlevik.tengugo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizResultContribute$$ViewBinder<T extends com.lorlevik.tengugo.view.QuizResultContribute> extends com.lorlevik.tengugo.view.ContributeActivityAbstract$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.txtQuizScore, "field 'txtQuizScore'");
    // findRequiredView fails when the layout lacks the id, so the layout must contain both of
    // these views.
    target.txtQuizScore = finder.castView(view, R.id.txtQuizScore, "field 'txtQuizScore'");
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtQuizScore = null;
    target.txtProgress = null;
  }
}
