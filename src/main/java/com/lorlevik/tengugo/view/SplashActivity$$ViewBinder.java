/*
 * Binds the splash screen's message text view, which the splash activity appends progress lines
 * to, after the parent binder sets the toolbar; unbind clears it.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class SplashActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.SplashActivity> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txtMessage, "field 'txtMessage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtMessage = null;
  }
}
