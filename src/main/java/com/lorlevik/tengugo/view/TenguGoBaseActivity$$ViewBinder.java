/*
 * Binds the toolbar shared by every screen built on the base activity; each subclass binder calls
 * this bind first, so every such layout must contain R.id.toolbar.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class TenguGoBaseActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.TenguGoBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
