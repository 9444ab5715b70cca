/*
 * Fills the seven text views of the version screen from the inflated layout once ButterKnife.bind
 * runs: app name, app version, build date, contribution status, content version, GUID and content
 * date. The parent binder sets the toolbar first. unbind sets each field back to null so the
 * activity holds no views after unbinding.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class VersionInfoActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.VersionInfoActivity> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView throws, quoting the field text, when an id is missing, and castView fails
    // when the found view is not of the field's TextView type.
    View view;
    view = finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'");
    target.txtAppName = finder.castView(view, R.id.txtAppName, "field 'txtAppName'");
    view = finder.findRequiredView(source, R.id.txtAppVersion, "field 'txtAppVersion'");
    target.txtAppVersion = finder.castView(view, R.id.txtAppVersion, "field 'txtAppVersion'");
    view = finder.findRequiredView(source, R.id.txtBuildDate, "field 'txtBuildDate'");
    target.txtBuildDate = finder.castView(view, R.id.txtBuildDate, "field 'txtBuildDate'");
    view = finder.findRequiredView(source, R.id.txtContributed, "field 'txtContributed'");
    target.txtContributed = finder.castView(view, R.id.txtContributed, "field 'txtContributed'");
    view = finder.findRequiredView(source, R.id.txtContentVersion, "field 'txtContentVersion'");
    target.txtContentVersion = finder.castView(view, R.id.txtContentVersion, "field 'txtContentVersion'");
    view = finder.findRequiredView(source, R.id.txtGuid, "field 'txtGuid'");
    target.txtGuid = finder.castView(view, R.id.txtGuid, "field 'txtGuid'");
    view = finder.findRequiredView(source, R.id.txtContentDate, "field 'txtContentDate'");
    target.txtContentDate = finder.castView(view, R.id.txtContentDate, "field 'txtContentDate'");
  }

  /**
   * Nulls only this class's fields; the toolbar is cleared by the parent unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtAppName = null;
    target.txtAppVersion = null;
    target.txtBuildDate = null;
    target.txtContributed = null;
    target.txtContentVersion = null;
    target.txtGuid = null;
    target.txtContentDate = null;
  }
}
