/*
 * Binds the Facebook status text, like view and share button of the social screen onto their
 * fields. The parent binder binds the toolbar first, and unbind nulls these fields.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class SocialMediaActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.SocialMediaActivity> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Each lookup throws when its id is missing, so the layout needs all three ids plus
    // R.id.toolbar.
    View view;
    view = finder.findRequiredView(source, R.id.txtFacebookStatus, "field 'txtFacebookStatus'");
    target.txtFacebookStatus = finder.castView(view, R.id.txtFacebookStatus, "field 'txtFacebookStatus'");
    view = finder.findRequiredView(source, R.id.btnLike, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btnLike, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtFacebookStatus = null;
    target.btnLike = null;
    target.btnShare = null;
  }
}
