/*
 * Checks whether the Facebook and Twitter apps are installed and sets up Facebook like and share
 * buttons that point at one fixed site address. The share content takes its title from the
 * total-progress message for a Facebook post and its image from ProgressHelper's status icon
 * address, so both reflect quiz history at the moment the button is set up.
 */
package com.lorlevik.tengugo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.enums.TotalQuizProgressRecipientEnum;

public class SocialMediaHelper {

    /**
     * Together these cache the Facebook check for the life of the process; after the first call
     * the package manager is not asked again, so a later install or uninstall goes unseen.
     */
    private static boolean facebookInitialized = false;
    private static boolean facebookInstalled = false;
    private static String tenguGoURI = "http://quizapp.example";

    public static boolean isFacebookInstalled(Context context) {
        if (!facebookInitialized) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent; any
                // exception here is taken to mean not installed.
                context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                facebookInstalled = true;
                facebookInitialized = true;
            }
            catch (Exception e) {
                facebookInstalled = false;
                facebookInitialized = true;
            }
        }
        return facebookInstalled;
    }

    /**
     * Unlike the Facebook check, this asks the package manager on every call.
     */
    public static boolean isTwitterInstalled(Context context) {
        boolean installed;
        try {
            context.getPackageManager().getApplicationInfo("com.twitter.android", 0 );
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void initFacebookLikeButton(LikeView btnLike) {
        btnLike.setLikeViewStyle(LikeView.Style.STANDARD);
        btnLike.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        btnLike.setObjectIdAndType(
                tenguGoURI,
                LikeView.ObjectType.PAGE);

    }

    public static void initFacebookShareButton(ShareButton btnShare) {
        // When fewer than 2% or fewer than 2 quizzes are done, the progress part is empty and the
        // title ends with the separator.
        String title = TenguGoApplication.getApp().getApplicationName() + " | " + ProgressHelper.getTotalProgressMessage(TotalQuizProgressRecipientEnum.facebookPost);
        String description = "I'm learning " + TenguGoApplication.getCurrentPackage().getApplicationLanguage() + " with QuizApp. What's your score?";
        // Status 0 yields the app icon address instead of a status image.
        String ImageUrl = ProgressHelper.getProgressStatusIconURI();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(tenguGoURI))
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(ImageUrl))
                .build();
        btnShare.setShareContent(content);
    }
}
