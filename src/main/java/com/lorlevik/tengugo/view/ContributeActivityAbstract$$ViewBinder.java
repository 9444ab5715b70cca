/*
 * Looks up each view of the contribute screen by id in the source and stores it on the matching
 * field of the target activity, after the parent binder has bound the base activity's views.
 * unbind clears the same fields again so the activity stops holding the views.
 */
package com.lorlevik.tengugo.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class ContributeActivityAbstract$$ViewBinder<T extends com.lorlevik.tengugo.view.ContributeActivityAbstract> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these six ids fails here instead of
   * leaving a null field. The quoted field name is only used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layoutRequestContribution, "field 'layoutRequestContribution'");
    target.layoutRequestContribution = finder.castView(view, R.id.layoutRequestContribution, "field 'layoutRequestContribution'");
    view = finder.findRequiredView(source, R.id.btnContribute1, "field 'btnContribute1'");
    target.btnContribute1 = finder.castView(view, R.id.btnContribute1, "field 'btnContribute1'");
    view = finder.findRequiredView(source, R.id.btnContribute2, "field 'btnContribute2'");
    target.btnContribute2 = finder.castView(view, R.id.btnContribute2, "field 'btnContribute2'");
    view = finder.findRequiredView(source, R.id.btnContribute3, "field 'btnContribute3'");
    target.btnContribute3 = finder.castView(view, R.id.btnContribute3, "field 'btnContribute3'");
    view = finder.findRequiredView(source, R.id.layoutProcessingContribution, "field 'layoutProcessingContribution'");
    target.layoutProcessingContribution = finder.castView(view, R.id.layoutProcessingContribution, "field 'layoutProcessingContribution'");
    view = finder.findRequiredView(source, R.id.layoutCompletedContribution, "field 'layoutCompletedContribution'");
    target.layoutCompletedContribution = finder.castView(view, R.id.layoutCompletedContribution, "field 'layoutCompletedContribution'");
  }

  /**
   * Nulls exactly the six fields that bind set, so a field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutRequestContribution = null;
    target.btnContribute1 = null;
    target.btnContribute2 = null;
    target.btnContribute3 = null;
    target.layoutProcessingContribution = null;
    target.layoutCompletedContribution = null;
  }
}
