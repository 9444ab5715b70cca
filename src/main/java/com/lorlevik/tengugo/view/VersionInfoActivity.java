/*
 * Shows app and content version details on a read-only screen. onCreate inflates and binds the
 * layout and sets the toolbar as action bar with an up arrow. It then fills each text view from
 * the application object, the current content package, SharedPreferencesUtil and two helpers.
 * getVersion reads the installed package info and getBuildDate formats the build timestamp; both
 * return an empty string when their lookup throws.
 */
package com.lorlevik.tengugo.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlevik.tengugo.BuildConfig;
import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.enums.FinancialTypeEnum;
import com.lorlevik.tengugo.util.SharedPreferencesUtil;

import java.util.Date;

public class VersionInfoActivity extends TenguGoBaseActivity {

    /**
     * Left empty; everything is filled synchronously in onCreate.
     */
    @Override
    protected void initializeUIOnMainThread() {

    }

    @Override
    protected void initializeDataInBackground() {

    }

    @Bind(R.id.txtAppName)
    TextView txtAppName;

    @Bind(R.id.txtAppVersion)
    TextView txtAppVersion;

    @Bind(R.id.txtBuildDate)
    TextView txtBuildDate;

    @Bind(R.id.txtContributed)
    TextView txtContributed;

    @Bind(R.id.txtContentVersion)
    TextView txtContentVersion;

    @Bind(R.id.txtGuid)
    TextView txtGuid;

    @Bind(R.id.txtContentDate)
    TextView txtContentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Version Info");

        /**
         * set values on UI screen
         */
        txtAppName.setText(TenguGoApplication.getApp().getApplicationName());
        txtAppVersion.setText(getVersion());
        txtBuildDate.setText(getBuildDate());

        // Only ad-supported packages read the stored contributed flag; any other financial type is
        // reported as paid and shows "Yes (paid application)".
        if (TenguGoApplication.getCurrentPackage().getFinancialType() == FinancialTypeEnum.ads) {
            if (SharedPreferencesUtil.getContributed()) {
                txtContributed.setText("Yes");
            } else {
                txtContributed.setText("No");
            }
        } else {
            txtContributed.setText("Yes (paid application)");
        }

        txtContentVersion.setText(TenguGoApplication.getCurrentPackage().getContentVersion());
        txtGuid.setText(TenguGoApplication.getApp().getCurrentPackageGUID());
        txtContentDate.setText(TenguGoApplication.getCurrentPackage().getContentDate());
    }

    private String getVersion() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Joins the version name and the integer version code, e.g. name "1.2" and code 7 give
            // "1.2.7".
            versionName = packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private String getBuildDate() {
        String result = "";

        try {
            // Date(long) takes milliseconds since the epoch, and toString renders it in the
            // default time zone as weekday, month, day, time, zone and year.
            Date date = new Date(BuildConfig.TIMESTAMP);

            result = date.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
