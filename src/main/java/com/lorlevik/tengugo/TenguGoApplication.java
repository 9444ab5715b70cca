/*
 * Starts process-wide libraries when the Android application is created, then serves as a static
 * holder for state the rest of the app reads: the application context, an event bus, and the App
 * and current Package models. onCreate stores the context before AppStoreHelper.initializeApp
 * runs, so code reached from there can call getAppContext. App and the current Package stay null
 * until setApp and setCurrentPackage are called, which Bootstrap does while reading the
 * application database.
 */
package com.lorlevik.tengugo;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.otto.Bus;
import com.lorlevik.tengugo.model.application.App;
import com.lorlevik.tengugo.util.AppStoreHelper;
import com.lorlevik.tengugo.util.MainThreadBus;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class TenguGoApplication extends Application {

    public static int TIME_LOGGING_THRESHHOLD = 500;
    /*
     * A static field that can be accessed from anywhere in order to provide an
     * event bus.
     */
    private static Bus bus = new MainThreadBus();
    private static Context appContext;
    private static App app;
    private static com.lorlevik.tengugo.model.application.Package currentPackage;

    @Override
    public void onCreate() {
        super.onCreate();
        // The debug tree is planted whatever the build type, so Timber.d calls such as those in
        // Bootstrap are logged in release builds too.
        Timber.plant(new Timber.DebugTree());
        AndroidThreeTen.init(this);
        appContext = getApplicationContext();
        FacebookSdk.sdkInitialize(getApplicationContext());

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        AppStoreHelper.initializeApp();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Bus getBus() {
        return bus;
    }

    public static void setApp(App app) {
        TenguGoApplication.app = app;
    }

    public static App getApp() {
        return app;
    }

    public static void setCurrentPackage(com.lorlevik.tengugo.model.application.Package aPackage) {
        TenguGoApplication.currentPackage = aPackage;
    }

    public static com.lorlevik.tengugo.model.application.Package getCurrentPackage() {
        return currentPackage;
    }

}
