/*
 * Loads three typefaces and the application context into statics, opens the main list or the
 * favourites list, and shows interstitials, banners, an app list button and rate/share buttons
 * according to flags read from Pandora.get(). onCreate wires the two entry rows. onResume first
 * sets button visibility in checkBtnAds, then builds a fresh AdMob interstitial and picks the
 * banner view. The interstitial created in onResume is what ads() later shows, so ads() relies on
 * onResume having taken the exchange-ads branch. A counter kept in the "ads" SharedPreferences
 * file makes every third entry into the main list call ads().
 */
package com.lanrator.khandebazar.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.InterstitialBuilder;
import com.lanrator.khandebazar.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

/**
 * Entry screen. It holds typefaces and the application context in statics for other classes,
 * and controls the interstitial, applist, rate and share buttons.
 */
public class MenuActivity extends Activity {
    /**
     * Set only in onCreate, so any class reading these typefaces before this screen is created
     * sees null.
     */
    public static Typeface typeface;
    public static Typeface typefaceBold;
    /**
     * Loaded from the same fontb.ttf asset as typefaceBold.
     */
    public static Typeface typefacenumber;
    public static Context contextMenu;
    ImageView appbrain_icon;
    private ImageView applist;
    ImageView appBtn, adsBtn, rate, share;
    ad pandora_banner;
    private AppBrainBanner appBrain;
    private AdView mAdView;
    Intent intent;
    /**
     * Replaced by a new instance on each onResume that takes the exchange-ads branch; it stays
     * null if that branch never ran.
     */
    private InterstitialAd mInterstitialAd;
    public SharedPreferences sp;
    private InterstitialBuilder interstitialBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu);
        // The "counter" key counts entries into the main list.
        sp = getApplicationContext().getSharedPreferences("ads", MODE_PRIVATE);

        appBtn = findViewById(R.id.applist);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        adsBtn = findViewById(R.id.ads);
        pandora_banner = findViewById(R.id.pandora_banner);

        appBrain = findViewById(R.id.appbrain);
        mAdView = findViewById(R.id.adView);
        appbrain_icon = findViewById(R.id.appbrain_icon);

        // The application context, so the static does not keep a destroyed activity alive.
        contextMenu = getApplicationContext();
        typeface = Typeface.createFromAsset(getAssets(), "Font.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "fontb.ttf");
        typefacenumber = Typeface.createFromAsset(getAssets(), "fontb.ttf");

        TextView txt1menu = findViewById(R.id.txt1menu);
        txt1menu.setTypeface(typefaceBold);

        TextView txt2menu = findViewById(R.id.txt2menu);
        txt2menu.setTypeface(typefaceBold);


        RelativeLayout lnEnter = findViewById(R.id.lnEnter);
        lnEnter.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(MenuActivity.this, MainActivity.class);
                        // The main list is started before the counter is bumped, so any
                        // interstitial from ads() is requested after MainActivity has been
                        // launched.
                        startActivity(intent);

                        // apply() writes to disk later, but the in-memory preferences already hold
                        // the new value, so the read on the next line sees it. Example: a stored 2
                        // becomes 3, 3 % 3 is 0 and ads runs; 4 and 5 skip it, and 6 shows again.
                        sp.edit().putInt("counter", sp.getInt("counter", 0) + 1).apply();
                        // every third entry shows an interstitial
                        if (sp.getInt("counter", 0) % 3 == 0) {
                            ads(v);
                        }
                    }
                }
        );

        RelativeLayout lnFav = findViewById(R.id.lnFav);
        lnFav.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(MenuActivity.this, FavActivity.class);
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * Runs on every resume. adsBtn follows showExchangeAds both ways. rate and share are only ever
     * made visible here, when their address is ready and non-null, and this method never hides
     * them again.
     */
    public void checkBtnAds() {
        if (Pandora.get().showExchangeAds()) {
            adsBtn.setVisibility(View.VISIBLE);

        } else {
            adsBtn.setVisibility(View.GONE);

        }
        if (Pandora.get().is_RateAddress_Ready()) {
            if (Pandora.get().get_RateAddress() != null)
                rate.setVisibility(View.VISIBLE);
        }
        if (Pandora.get().is_ShareAddress_Ready()) {
            if (Pandora.get().get_ShareAddress() != null)
                share.setVisibility(View.VISIBLE);
        }

        // With a positive applist code, appBtn is shown at once if its status is ready and true.
        // If the status is not yet ready, one check is retried 4 seconds later and nothing further
        // is tried after that.
        if (Pandora.get().get_Applist_Code() > 0) {

            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    appBtn.setVisibility(View.VISIBLE);
                }
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Pandora.get().is_ApplistStatus_Ready()) {
                            if (Pandora.get().get_ApplistStatus()) {
                                appBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, 4000);

            }

            // Separately from the status check above, a check after 20 seconds shows appBtn and
            // animates it with anim4 when the special applist flag is ready and true. The Handler
            // is created on the UI thread, so its runnables may touch views. Each resume posts
            // fresh delayed checks, so returning to the screen can animate the button again.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Pandora.get().is_SpacialApplist_Ready()) {
                        if (Pandora.get().get_spacialApplist()) {
                            appBtn.setVisibility(View.VISIBLE);
                            Animation myAnim = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.anim4);
                            appBtn.startAnimation(myAnim);
                        }
                    }

                }
            }, 20000);

        } else {
            // With an applist code of zero or less, the button is hidden and no delayed checks are
            // posted.
            appBtn.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onResume() {
        // Buttons are set before the ad branch, so they are updated even when no ad source is
        // enabled.
        checkBtnAds();


        if ((Pandora.get().get_Banner_Code() > 0 || Pandora.get().showExchangeAds())) {
            if (Pandora.get().showExchangeAds()) {

                AdRequest adRequest = new AdRequest.Builder()
                        .setMaxAdContentRating(getResources().getString(R.string.content_rating))
                        .build();
                mAdView.loadAd(adRequest);


                // A new interstitial is created and loaded on each resume, with the unit id and
                // content rating taken from string resources.
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_banner));

                mInterstitialAd.loadAd(new AdRequest.Builder()
                                .setMaxAdContentRating(getResources().getString(R.string.content_rating))
                                .build()
                );

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder()
                                .setMaxAdContentRating(getResources().getString(R.string.content_rating))
                                .build()
                        );
                    }
                });


                mAdView.setAdListener(new AdListener() {
                    // A failed banner load falls back to pandora_banner when its code is ready,
                    // else to the AppBrain banner and icon.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (Pandora.get().is_Banner_Code_Ready()) {
                            mAdView.setVisibility(View.GONE);
                            pandora_banner.setVisibility(View.VISIBLE);
                            appBrain.setVisibility(View.GONE);
                            appbrain_icon.setVisibility(View.GONE);
                        } else {
                            appBrain.setVisibility(View.VISIBLE);
                            appbrain_icon.setVisibility(View.VISIBLE);
                            pandora_banner.setVisibility(View.GONE);
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                });

                // Immediate choice: a ready code of 1 shows pandora_banner. Another ready code
                // keeps mAdView only while it is loading, and no ready code shows mAdView.
                if (Pandora.get().is_Banner_Code_Ready()) {
                    if (Pandora.get().get_Banner_Code() == 1) {
                        pandora_banner.setVisibility(View.VISIBLE);
                        mAdView.setVisibility(View.GONE);
                        appBrain.setVisibility(View.GONE);
                        appbrain_icon.setVisibility(View.GONE);

                    } else {

                        if (mAdView.isLoading()) {
                            mAdView.setVisibility(View.VISIBLE);
                            pandora_banner.setVisibility(View.GONE);
                            appBrain.setVisibility(View.GONE);
                            appbrain_icon.setVisibility(View.GONE);


                        } else {
                            pandora_banner.setVisibility(View.VISIBLE);
                            mAdView.setVisibility(View.GONE);
                            appBrain.setVisibility(View.GONE);
                            appbrain_icon.setVisibility(View.GONE);

                        }
                    }
                } else {
                    mAdView.setVisibility(View.VISIBLE);
                    pandora_banner.setVisibility(View.GONE);
                    appBrain.setVisibility(View.GONE);
                    appbrain_icon.setVisibility(View.GONE);

                }
            } else if (Pandora.get().get_Banner_Code() > 0) {
                pandora_banner.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.GONE);
                appBrain.setVisibility(View.GONE);
                appbrain_icon.setVisibility(View.GONE);

            }

        } else {
            Log.i("checkAds", "No_Ads");
        }


        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // displayEndSplash runs before leaving unless exchange ads are on and the splash code is
        // zero or less; in every case super.onBackPressed then closes the screen.
        if (Pandora.get().showExchangeAds()) {
            if (Pandora.get().get_Splash_Code() > 0) {
                Pandora.get().displayEndSplash();
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            Pandora.get().displayEndSplash();
            super.onBackPressed();
        }
    }

    /**
     * Shows an interstitial only when exchange ads are on; a positive splash code alone passes the
     * outer test but shows nothing. An AdMob interstitial that has finished loading is shown.
     * Otherwise an AppBrain interstitial for the home-screen ad id is preloaded and shown straight
     * away.
     */
    public void ads(View v) {

        if (Pandora.get().get_Splash_Code() > 0 || Pandora.get().showExchangeAds()) {
            if (Pandora.get().showExchangeAds()) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    interstitialBuilder = InterstitialBuilder.create().setAdId(AdId.HOME_SCREEN).preload(this);
                    interstitialBuilder.show(this);
                }
            }
        }
    }

    public void applist(View v) {
        Pandora.get().displayAppList();
    }

    public void privacy(View v) {
        // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW for
        // it.
        String url = getString(R.string.privacy_link);
        Intent i1 = new Intent(Intent.ACTION_VIEW);
        i1.setData(Uri.parse(url));
        startActivity(i1);

    }

    public void rate(View view) {

        // Parses the rate address with no null check of its own; the rate button is only made
        // visible by checkBtnAds once that address is ready and non-null.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Pandora.get().get_RateAddress())));
    }


    public void share(View view) {

        // Sends plain text whose body is the share address and whose subject is the suggest
        // string. It goes through a chooser titled "Share via", so the user picks the target app
        // each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = Pandora.get().get_ShareAddress();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.suggest));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

}
