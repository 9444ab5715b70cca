/*
 * Shows a list of TLObjects and, depending on a SpecialRows mode, appends fixed extra rows after
 * them. getItemCount and onBindViewHolder share one layout rule: positions below the dataset size
 * show dataset items, and the one or two positions after them show the extras for homeScreen or
 * aboutScreen. A tap hands the row's ID to the AdapterClickListener, then logs a Firebase
 * Analytics event chosen by the row's type.
 */
package com.lorlevik.tengugo.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.enums.SpecialRows;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.util.AdUtil;

import java.util.List;

import timber.log.Timber;

public class TLObjectAdapter extends RecyclerView.Adapter<TLObjectAdapter.ViewHolder> {
    List<TLObject> mDataset;
    AdapterClickListener mListener;
    SpecialRows mShowExtras;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * context is used only to fetch the FirebaseAnalytics instance; it is not stored.
     */
    public TLObjectAdapter(List<TLObject> myDataset, AdapterClickListener listener, SpecialRows showExtras, Context context) {
        mDataset = myDataset;
        mListener = listener;
        mShowExtras = showExtras;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tlobject, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try
        {
            // Extras sit directly after the dataset. Example: 5 items on the home screen put More
            // Apps at position 5 and Contribute & Remove Ads at position 6; on the about screen
            // the same positions hold Version Info and Settings.
            if (mShowExtras == SpecialRows.homeScreen && position == mDataset.size()) {
                // Extra rows get a TLObject built from the mode and a special-row constant, so
                // holder.row is set and onClick has an object to read.
                holder.row = new TLObject(mShowExtras, TLObject.SPECIAL_ROW_MORE_APPS);
                holder.mTxtTitle.setText("More Apps");
                holder.mImgIcon.setImageResource(R.drawable.list_icon_plus);
            } else if (mShowExtras == SpecialRows.homeScreen && position == mDataset.size() + 1) {
                holder.row = new TLObject(mShowExtras, TLObject.SPECIAL_ROW_CONTRIBUTE_AND_REMOVE);
                holder.mTxtTitle.setText("Contribute & Remove Ads");
                holder.mImgIcon.setImageResource(R.drawable.list_icon_contribute);
            } else if (mShowExtras == SpecialRows.aboutScreen && position == mDataset.size()) {
                holder.row = new TLObject(mShowExtras, TLObject.SPECIAL_ROW_VERSION_INFO);
                holder.mTxtTitle.setText("Version Info");
                holder.mImgIcon.setImageResource(R.drawable.list_icon_info);
            } else if (mShowExtras == SpecialRows.aboutScreen && position == mDataset.size() + 1) {
                holder.row = new TLObject(mShowExtras, TLObject.SPECIAL_ROW_SETTINGS);
                holder.mTxtTitle.setText("Settings");
                holder.mImgIcon.setImageResource(R.drawable.list_icon_settings);
            } else {
                holder.row = mDataset.get(position);
                holder.mTxtTitle.setText(mDataset.get(position).getName());
                holder.mImgIcon.setImageResource(mDataset.get(position).getIcon());
            }
        }
        catch (Exception e)
        {
            // A failed bind is only logged at debug level; the holder keeps whatever it showed
            // before.
            Timber.d("Position: " + position);
            Timber.d("ID: " + mDataset.get(position).getID());
        }
    }

    @Override
    public int getItemCount() {
        int i;
        // The item count decides which extra positions exist at all; onBindViewHolder only reaches
        // the positions counted here.
        switch (mShowExtras)
        {
            case homeScreen:
                // The contribute row is counted only when AdUtil.showAdsOrContribute() is true;
                // otherwise the home screen adds just More Apps, so 5 items give 6 rows.
                i = AdUtil.showAdsOrContribute() ? mDataset.size() + 2 : mDataset.size() + 1;
                break;

            case aboutScreen:
                i = mDataset.size() + 2;
                break;

            default:
                // Any other mode shows the dataset alone.
                i = mDataset.size();
        }

        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public View mView;
        public TLObject row;

        public TextView mTxtTitle;
        public ImageView mImgIcon;

        public ViewHolder(View v) {
            super(v);
            mView = v;

            // Views are looked up by hand here, not through ButterKnife.
            mTxtTitle = v.findViewById(R.id.txtTitle);
            mImgIcon = v.findViewById(R.id.imgIcon);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The screen callback runs before any analytics logging, and row is whatever the last
            // bind assigned.
            mListener.pushScreen(row.getID());

            Bundle params = new Bundle();
            // Types matching no case log nothing; every event goes out with an empty Bundle.
            switch (row.getType())
            {
                case "Chapter":
                    mFirebaseAnalytics.logEvent("open_chapter", params);
                    break;
                case "Lesson":
                    mFirebaseAnalytics.logEvent("open_lesson", params);
                    break;
                case "GenericQuiz":
                    mFirebaseAnalytics.logEvent("open_quiz", params);
                    break;
                case TLObject.SPECIAL_ROW_VERSION_INFO:
                    mFirebaseAnalytics.logEvent("open_info", params);
                    break;
                case TLObject.SPECIAL_ROW_SETTINGS:
                    mFirebaseAnalytics.logEvent("open_settings", params);
                    break;
                case TLObject.SPECIAL_ROW_MORE_APPS:
                    mFirebaseAnalytics.logEvent("open_more_apps", params);
                    break;
                case TLObject.SPECIAL_ROW_CONTRIBUTE_AND_REMOVE:
                    mFirebaseAnalytics.logEvent("open_contribute", params);
                    break;
            }
        }
    }
}
