/*
 * Finds the status layout, progress text, status image and recycler view in an inflated layout and
 * assigns each to the matching ObjectListFragment field. Each lookup fails with its field's name
 * if the view is missing, so the layout must contain all four ids.
 */
package com.lorlevik.tengugo.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class ObjectListFragment$$ViewBinder<T extends ObjectListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutStatus, "field 'layoutStatus'");
    target.layoutStatus = finder.castView(view, R.id.layoutStatus, "field 'layoutStatus'");
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
    view = finder.findRequiredView(source, R.id.imgStatus, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.imgStatus, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.layoutStatus = null;
    target.txtProgress = null;
    target.imgStatus = null;
    target.mRecyclerView = null;
  }
}
