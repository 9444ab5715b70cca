/*
 * Binds the history screen's loading spinner, list and details hint to the activity's fields by
 * resource id after the base binder's fields, and nulls them on unbind. Every lookup is required,
 * so a layout without one of these ids fails during bind.
 */
package com.lorlevik.tengugo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class QuizHistoryListActivity$$ViewBinder<T extends QuizHistoryListActivity> extends TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.txtClickForDetails, "field 'txtClickForDetails'");
    target.txtClickForDetails = finder.castView(view, R.id.txtClickForDetails, "field 'txtClickForDetails'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.spinner = null;
    target.mRecyclerView = null;
    target.txtClickForDetails = null;
  }
}
