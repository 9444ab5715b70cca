/*
 * Sets up the social screen's Facebook controls. onCreate inflates and binds the layout, then
 * initFacebook asks SocialMediaHelper whether Facebook is installed. If it is, the like view is
 * pointed at a page link, and the share button gets a link post built from the app name, the total
 * quiz progress message and the current package's language. If it is not, the screen says so and
 * hides both controls. Unlike the settings and version screens, no toolbar is set as action bar
 * here.
 */
package com.lorlevik.tengugo.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;
import com.lorlevik.tengugo.util.ProgressHelper;
import com.lorlevik.tengugo.util.SocialMediaHelper;

public class SocialMediaActivity extends TenguGoBaseActivity {

    @Bind(R.id.txtFacebookStatus)
    TextView txtFacebookStatus;

    @Bind(R.id.btnLike)
    LikeView btnLike;

    @Bind(R.id.btnShare)
    ShareButton btnShare;

    @Override
    protected void initializeUIOnMainThread() {

    }

    @Override
    protected void initializeDataInBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_media);

        ButterKnife.bind(this);

        initFacebook();
        initTwitter();
    }

    /**
     * init facebook button
     */
    private void initFacebook() {
        if(SocialMediaHelper.isFacebookInstalled(this)) {
            txtFacebookStatus.setText("Facebook is installed.");

            btnLike.setLikeViewStyle(LikeView.Style.STANDARD);
            btnLike.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
            btnLike.setObjectIdAndType("http://learning-app.example", LikeView.ObjectType.PAGE);

            // The progress message is requested in its facebookPost form, so its wording can
            // differ from what other recipients of the total progress get.
            String title = getString(R.string.app_name) + " | " + ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.facebookPost);
            String description = "I'm learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + " with TenguGo.";

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("http://learning-app.example"))
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setImageUrl(Uri.parse(ProgressHelper.getProgressStatusIconURI()))
                    .build();

            btnShare.setShareContent(content);

        } else {

            txtFacebookStatus.setText("Facebook is NOT installed.");

            // GONE rather than INVISIBLE, so the hidden controls take no space and only the status
            // line remains.
            btnLike.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        }
    }

    /**
     * init twitter button
     */
    private void initTwitter() {

    }
}
