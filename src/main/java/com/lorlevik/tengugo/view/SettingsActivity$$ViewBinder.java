/*
 * Fills the settings screen's two minimize-audio radio buttons and its reset button from the
 * inflated layout when ButterKnife.bind runs. The parent binder sets the toolbar first, and unbind
 * clears these fields again.
 */
package com.lorlevik.tengugo.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

public class SettingsActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.SettingsActivity> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, quoting the field text, when the id is absent from the layout, so
    // each of these ids is mandatory.
    view = finder.findRequiredView(source, R.id.rbMinimizeAudioOff, "field 'rbMinimizeAudioOff'");
    target.rbMinimizeAudioOff = finder.castView(view, R.id.rbMinimizeAudioOff, "field 'rbMinimizeAudioOff'");
    view = finder.findRequiredView(source, R.id.rbMinimizeAudioOn, "field 'rbMinimizeAudioOn'");
    target.rbMinimizeAudioOn = finder.castView(view, R.id.rbMinimizeAudioOn, "field 'rbMinimizeAudioOn'");
    view = finder.findRequiredView(source, R.id.btnReset, "field 'btnReset'");
    target.btnReset = finder.castView(view, R.id.btnReset, "field 'btnReset'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rbMinimizeAudioOff = null;
    target.rbMinimizeAudioOn = null;
    target.btnReset = null;
  }
}
