/*
 * Copies views out of the quiz result layout into the matching fields of a QuizResultShare screen,
 * and clears those fields again. bind lets the base binder fill the inherited fields first, then
 * looks up each id in source and casts the view to the field's declared type. unbind runs the base
 * unbind, then nulls the same fifteen fields so the screen no longer holds its views.
 */
package com.lorlevik.tengugo.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.share.widget.ShareButton;
import com.lorlevik.tengugo.R;

/**
 * The bound T extends QuizResultShare lets the base binder handle fields declared on
 * TenguGoBaseActivity, while this class writes only the fields QuizResultShare adds.
 */
public class QuizResultShare$$ViewBinder<T extends QuizResultShare> extends TenguGoBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs before the lookups below, so fields declared on the base activity are bound by
        // their own binder before the subclass fields.
        super.bind(finder, target, source);

        // One scratch View is reused for every lookup; each result is cast and stored before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source, so
        // every id here must exist in the layout in use. The description string only feeds that
        // message.
        view = finder.findRequiredView(source, R.id.txtQuizScore, "field 'txtQuizScore'");
        target.txtQuizScore = finder.castView(view, R.id.txtQuizScore, "field 'txtQuizScore'");
        view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
        target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
        view = finder.findRequiredView(source, R.id.layoutInvite, "field 'layoutInvite'");
        target.layoutInvite = finder.castView(view, R.id.layoutInvite, "field 'layoutInvite'");
        view = finder.findRequiredView(source, R.id.txtInvite, "field 'txtInvite'");
        target.txtInvite = finder.castView(view, R.id.txtInvite, "field 'txtInvite'");
        view = finder.findRequiredView(source, R.id.imgInvite, "field 'imgInvite'");
        target.imgInvite = finder.castView(view, R.id.imgInvite, "field 'imgInvite'");
        view = finder.findRequiredView(source, R.id.btnFacebookShare, "field 'btnFacebookShare'");
        target.btnFacebookShare = finder.castView(view, R.id.btnFacebookShare, "field 'btnFacebookShare'");
        view = finder.findRequiredView(source, R.id.layoutFacebook, "field 'layoutFacebook'");
        target.layoutFacebook = finder.castView(view, R.id.layoutFacebook, "field 'layoutFacebook'");
        view = finder.findRequiredView(source, R.id.layoutQuote, "field 'layoutQuote'");
        target.layoutQuote = finder.castView(view, R.id.layoutQuote, "field 'layoutQuote'");
        view = finder.findRequiredView(source, R.id.txtQuoteMain, "field 'txtQuoteMain'");
        target.txtQuoteMain = finder.castView(view, R.id.txtQuoteMain, "field 'txtQuoteMain'");
        view = finder.findRequiredView(source, R.id.txtQuoteTranslation, "field 'txtQuoteTranslation'");
        target.txtQuoteTranslation = finder.castView(view, R.id.txtQuoteTranslation, "field 'txtQuoteTranslation'");
        view = finder.findRequiredView(source, R.id.txtQuoteSource, "field 'txtQuoteSource'");
        target.txtQuoteSource = finder.castView(view, R.id.txtQuoteSource, "field 'txtQuoteSource'");
        view = finder.findRequiredView(source, R.id.txtQuoteExplanation, "field 'txtQuoteExplanation'");
        target.txtQuoteExplanation = finder.castView(view, R.id.txtQuoteExplanation, "field 'txtQuoteExplanation'");
        view = finder.findRequiredView(source, R.id.layoutPartyTime, "field 'layoutPartyTime'");
        target.layoutPartyTime = finder.castView(view, R.id.layoutPartyTime, "field 'layoutPartyTime'");
        view = finder.findRequiredView(source, R.id.layoutWrongAnswer, "field 'layoutWrongAnswer'");
        target.layoutWrongAnswer = finder.castView(view, R.id.layoutWrongAnswer, "field 'layoutWrongAnswer'");
        // The id is recycler_view but the quoted name is the Java field recyclerView, so a missing
        // view is reported under the field name.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // The base class's fields are released first, then this class's own.
        super.unbind(target);

        // After unbind these fields are null, so any code still running on the screen must not
        // touch them.
        target.txtQuizScore = null;
        target.txtProgress = null;
        target.layoutInvite = null;
        target.txtInvite = null;
        target.imgInvite = null;
        target.btnFacebookShare = null;
        target.layoutFacebook = null;
        target.layoutQuote = null;
        target.txtQuoteMain = null;
        target.txtQuoteTranslation = null;
        target.txtQuoteSource = null;
        target.txtQuoteExplanation = null;
        target.layoutPartyTime = null;
        target.layoutWrongAnswer = null;
        target.recyclerView = null;
    }
}
