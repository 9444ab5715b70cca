/*
 * Binds the flashcard screen's two arrow images, status text, ad view, marquee layout and
 * gradually text view onto the activity's fields after the parent binder has run, and clears them
 * again in unbind.
 */
package com.lorlevik.tengugo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.view.widget.GraduallyTextView;

/**
 * ButterKnife binder for FlashcardActivity. The field adView is bound to R.id.adView.
 */
public class FlashcardActivity$$ViewBinder<T extends com.lorlevik.tengugo.view.FlashcardActivity> extends com.lorlevik.tengugo.view.TenguGoBaseActivity$$ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails during bind rather than
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft'");
    // castView yields ImageView for btnLeft and btnRight, not Button, matching the declared field
    // types.
    target.btnLeft = finder.castView(view, R.id.btnLeft, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'");
    target.txtStatus = finder.castView(view, R.id.txtStatus, "field 'txtStatus'");
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.layoutMarquee, "field 'layoutMarquee'");
    target.layoutMarquee = finder.castView(view, R.id.layoutMarquee, "field 'layoutMarquee'");
    view = finder.findRequiredView(source, R.id.graduallyTextView, "field 'graduallyTextView'");
    target.graduallyTextView = finder.castView(view, R.id.graduallyTextView, "field 'graduallyTextView'");
  }

  /**
   * Clears the same six fields after the parent unbind, mirroring bind field for field.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnLeft = null;
    target.txtStatus = null;
    target.btnRight = null;
    target.adView = null;
    target.layoutMarquee = null;
    target.graduallyTextView = null;
  }
}
