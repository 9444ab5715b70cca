/*
 * Lists the children of one object in a RecyclerView with a progress banner, and opens the next
 * screen when a row is tapped. The object id and special-row setting come from setters or from the
 * saved bundle. onCreateView shows an empty list, registers for bus events and starts the
 * background task; that task loads the object and its children, and initializeUIOnMainThread then
 * swaps in a filled adapter and updates the banner. A quiz-complete message on the bus repeats
 * that UI step so the progress is refreshed.
 */
package com.lorlevik.tengugo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.db.TLObjectFactory;
import com.lorlevik.tengugo.enums.SpecialRows;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.model.TLObject;
import com.lorlevik.tengugo.util.AppStoreHelper;
import com.lorlevik.tengugo.util.BusHelper;
import com.lorlevik.tengugo.util.ProgressHelper;
import com.lorlevik.tengugo.view.ContributeActivity;
import com.lorlevik.tengugo.view.MainActivity;
import com.lorlevik.tengugo.view.SettingsActivity;
import com.lorlevik.tengugo.view.SocialMediaActivity;
import com.lorlevik.tengugo.view.VersionInfoActivity;
import com.lorlevik.tengugo.view.adapter.AdapterClickListener;
import com.lorlevik.tengugo.view.adapter.TLObjectAdapter;

import java.util.ArrayList;

import timber.log.Timber;

public class ObjectListFragment extends TenguGoBaseFragment implements AdapterClickListener {

    private static final String EXTRA_OBJECT_ID = "EXTRA_OBJECT_ID";
    private static final String EXTRA_SPECIAL_ROWS = "EXTRA_SPECIAL_ROWS";

    private String mObjectID = null;
    /**
     * Tells the adapter which extra rows to add; it stays none unless setSpecial is called.
     */
    private SpecialRows mSpecialRows = SpecialRows.none;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Bind(R.id.txtProgress)
    TextView txtProgress;

    @Bind(R.id.layoutStatus)
    LinearLayout layoutStatus;

    @Bind(R.id.imgStatus)
    ImageView imgStatus;

    //view specific
    private TLObject tlObject = null;
    /**
     * Starts empty so the first adapter has a list; the background load replaces it with the
     * object's children.
     */
    ArrayList<TLObject> children = new ArrayList<>();

    public void setObjectID(String objectID) {
        mObjectID = objectID;
    }

    public void setSpecial (SpecialRows special) {
        mSpecialRows = special;
    }

    //Lifecycle methods
    @Override
    public void onSaveInstanceState(Bundle bundle) {

        super.onSaveInstanceState(bundle);
        bundle.putString(EXTRA_OBJECT_ID, mObjectID);
        // SpecialRows is stored as a Serializable and read back in restoreState with get plus a
        // cast.
        bundle.putSerializable(EXTRA_SPECIAL_ROWS, mSpecialRows);
    }

    private void restoreState(Bundle savedInstanceState) {
        mObjectID = savedInstanceState.getString(EXTRA_OBJECT_ID);
        mSpecialRows = (SpecialRows) savedInstanceState.get(EXTRA_SPECIAL_ROWS);
    }

    public ObjectListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_object_list, container, false);
        ButterKnife.bind(this, view);

        //if we got here on an init from a background process that killed the app we can recreate from here.
        if (savedInstanceState != null) {
            // This must run before the adapter is built and the task starts, since both read the
            // restored fields.
            restoreState(savedInstanceState);
        }

        mLayoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TLObjectAdapter(children, this, mSpecialRows, getContext());
        mRecyclerView.setAdapter(mAdapter);
        // INVISIBLE keeps the banner's space while progress is unknown; updateProgress later shows
        // it or collapses it.
        layoutStatus.setVisibility(View.INVISIBLE);

        // Registration lets getMessage receive bus events such as quiz completion.
        registerBus();

        //kick off the background thread to fetch data
        (new TenguGoTask()).execute();

        return view;
    }

    @Override
    protected void initializeDataInBackground() {
        tlObject = TLObjectFactory.getObject(mObjectID);
        // children is reassigned to a new list, so the adapter created in onCreateView never sees
        // it; that is why a new adapter is built on the main thread.
        children = tlObject.getChildren();
    }

    @Override
    protected void initializeUIOnMainThread() {
        // Also runs again on quiz completion, rebuilding the adapter from the children already
        // loaded instead of fetching them again.
        mAdapter = new TLObjectAdapter(children, this, mSpecialRows, TenguGoApplication.getAppContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.hasPendingAdapterUpdates();
        updateProgress();
    }

    private void updateProgress() {
        try {
            // The configured tab-one root shows the overall total, and an object with a direct
            // quiz child shows its own progress; anything else hides the banner.
            if (tlObject.getID().equals(TenguGoApplication.getCurrentPackage().getTab1TargetImportID())) {
                showGlobalProgress();
                layoutStatus.setVisibility(View.VISIBLE);
            } else if (hasQuiz()) {
                showLocalProgress();
                layoutStatus.setVisibility(View.VISIBLE);
            } else {
                layoutStatus.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Timber.d(ex.getMessage());
        }
    }

    @Override
    public void pushScreen(String tlObjectID) {
        // Special row ids open their own activities, or AppStoreHelper for more apps; any other id
        // is treated as an object id and opens MainActivity with it.
        switch (tlObjectID) {
            case TLObject.SPECIAL_ROW_SOCIAL_MEDIA:
                Intent socialMediaIntent = new Intent(this.getContext(), SocialMediaActivity.class);
                this.getActivity().startActivity(socialMediaIntent);
                this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case TLObject.SPECIAL_ROW_MORE_APPS:
                AppStoreHelper.showMoreApps(this.getContext());
                break;
            case TLObject.SPECIAL_ROW_CONTRIBUTE_AND_REMOVE:
                this.getActivity().startActivity(new Intent(getContext(), ContributeActivity.class));
                this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case TLObject.SPECIAL_ROW_VERSION_INFO:
                this.getActivity().startActivity(new Intent(getContext(), VersionInfoActivity.class));
                this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case TLObject.SPECIAL_ROW_SETTINGS:
                this.getActivity().startActivity(new Intent(getContext(), SettingsActivity.class));
                this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                Intent intent = new Intent(getContext(), MainActivity.class);
                // The id goes under the same EXTRA_OBJECT_ID key that this fragment uses for its
                // saved state.
                intent.putExtra(EXTRA_OBJECT_ID, tlObjectID);
                this.getActivity().startActivity(intent);
                this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    private void showGlobalProgress() {
        // Only the text is set here; imgStatus keeps whatever image it had before.
        txtProgress.setText(ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.homeScreen));
    }

    private void showLocalProgress() {
        // One percentage drives both the text and the icon, so the two cannot disagree.
        int progressPercent = ProgressHelper.getLocalProgressPercent(tlObject.getChildren());
        txtProgress.setText(ProgressHelper.getLocalProgressMessage(progressPercent));
        imgStatus.setImageResource(ProgressHelper.getProgressIconFromPercent(progressPercent));
    }

    @Override
    @Subscribe
    public void getMessage(String s) {
        // Any string other than the quiz-complete event is ignored.
        switch (s) {
            case BusHelper.OTTO_EVENT_QUIZ_COMPLETE:
                initializeUIOnMainThread();
                break;
        }
    }
    /**
     * Checks only direct children and stops at the first one whose type is GenericQuiz; with no
     * children it returns false. It needs tlObject to be loaded first.
     */
    public boolean hasQuiz() {
        boolean hasQuizChild = false;
        for (TLObject child : tlObject.getChildren()) {
            if (child.getType().equals("GenericQuiz")) {
                hasQuizChild = true;
                break;
            }
        }
        return hasQuizChild;
    }
}
