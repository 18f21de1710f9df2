/*
 * Lists every row from SqliteHelper's getDataListView in a ListView, and offers a static updateFav
 * that writes one row's status through the shared helper. onCreate builds the helper and runs
 * createDataBase, and only then looks up the ListView and fills it. updateListViewData opens the
 * helper for the read and closes it after binding a new AdapterData. FavActivity assigns its own
 * helper to the static database field, so updateFav writes through whichever screen created one
 * last. onResume picks the visible ad view with the same rules as the favourites screen.
 */
package com.lanrator.khandebazar.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;
import com.lanrator.khandebazar.ListView.AdapterData;
import com.lanrator.khandebazar.ListView.ItemJomle;
import com.lanrator.khandebazar.R;
import com.lanrator.khandebazar.Sqlite.SqliteHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pandora.Banner.ad;
import com.pandora.Pandora;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends Activity {
    /**
     * Static so that updateFav can reach it. This onCreate and FavActivity's set it, so a row can
     * be favourited on either list.
     */
    public static SqliteHelper database;
    private ListView listView;
    private ArrayList<ItemJomle> arrayDatas;
    private ArrayAdapter adapter;
    ad pandora_banner;
    private AppBrainBanner appBrain;
    ImageView appbrain_icon;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);
        arrayDatas = new ArrayList<ItemJomle>();

        pandora_banner = findViewById(R.id.pandora_banner);
        appBrain = findViewById(R.id.appbrain);
        mAdView = findViewById(R.id.adView);
        appbrain_icon = findViewById(R.id.appbrain_icon);

        // Assigned before createDataBase, so even when creation fails and the screen closes, the
        // static still points at this helper.
        database = new SqliteHelper(this);
        // On a failure the screen says so and closes instead of querying the database.
        try {
            database.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.db_error, Toast.LENGTH_LONG).show();
            finish();
            // Without the return, onCreate would go on to updateListViewData after finish(), since
            // finish() does not end the method.
            return;
        }
        // Looked up only after createDataBase succeeds; on failure it stays null, but
        // updateListViewData is not reached then.
        listView = findViewById(R.id.lstcontent);

        updateListViewData();

    }


    /**
     * Each call opens the helper and replaces arrayDatas with a fresh list of all rows. It binds a
     * new AdapterData to that list and then closes the helper. It needs listView to be set, so it
     * must run after onCreate's lookup.
     */
    public void updateListViewData() {
        database.open();
        arrayDatas = database.getDataListView();

        adapter = new AdapterData(arrayDatas);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        database.close();

    }

    /**
     * Opens, writes and closes in one call, so callers need not manage the helper. It needs
     * database to be non-null, meaning MainActivity or FavActivity has run onCreate in this
     * process; otherwise the first line throws NullPointerException. id and status go to
     * updateDatabase as given, with no checks here.
     */
    public static void updateFav(int id, String status) {
        database.open();
        database.updateDatabase(id, status);
        database.close();
    }


    @Override
    protected void onResume() {
        // Each resume starts a new AdMob load and makes an immediate choice based on whether the
        // banner code is ready and equals 1. A failure listener falls back to pandora_banner or
        // the AppBrain pair.
        if ((Pandora.get().get_Banner_Code() > 0 || Pandora.get().showExchangeAds())) {
            if (Pandora.get().showExchangeAds()) {

                AdRequest adRequest = new AdRequest.Builder()
                        .setMaxAdContentRating(getResources().getString(R.string.content_rating))
                        .build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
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

                if (Pandora.get().is_Banner_Code_Ready()) {
                    if (Pandora.get().get_Banner_Code() == 1) {
                        pandora_banner.setVisibility(View.VISIBLE);
                        mAdView.setVisibility(View.GONE);
                        appBrain.setVisibility(View.GONE);
                        appbrain_icon.setVisibility(View.GONE);

                    } else {

                        // For a ready code other than 1, the AdMob banner keeps the slot only
                        // while its load is still running. Example: a code of 2 with an idle or
                        // finished load gives pandora_banner.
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
            // With no positive banner code and exchange ads off, visibility is left as the layout
            // sets it.
            Log.i("checkAds", "No_Ads");
        }


        super.onResume();
    }


}
