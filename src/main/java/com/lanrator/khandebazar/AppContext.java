/*
 * Runs in onCreate before any activity: it stores itself and a LayoutInflater in statics,
 * initialises the AppBrain and Mobile Ads SDKs with the app id from a string resource, and loads
 * fontb.ttf into myFont.
 */
package com.lanrator.khandebazar;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.MobileAds;

public class AppContext extends Application {
    public static LayoutInflater inflater;
    public static Typeface myFont ;

    public static Context GlobalContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext = this;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppBrain.init(this);

        MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
        myFont = Typeface.createFromAsset(getAssets(), "fontb.ttf");
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
