/*
 * Shows the rows that SqliteHelper's getDataListViewFav returns in a ListView, and on each resume
 * chooses which ad view is visible. onCreate builds a helper and shares it with MainActivity's
 * static field. It runs createDataBase and only then fills the list through updateListViewData,
 * which opens the helper, reads, binds an AdapterData and closes the helper again. The list is
 * built once per onCreate, and onResume does not reread it. In each of its ad branches, onResume
 * makes one of mAdView, pandora_banner or the AppBrain pair visible; when no ad source is enabled
 * it changes nothing.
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

public class FavActivity extends Activity {

    private ListView listView;
    private ArrayList<ItemJomle> arrayDatas;
    /**
     * Static and reassigned on every onCreate, so it holds the helper of the most recently created
     * instance.
     */
    public static SqliteHelper database;
    private ArrayAdapter adapter;
    ad pandora_banner;
    private AppBrainBanner appBrain;
    ImageView appbrain_icon;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fav);

        arrayDatas = new ArrayList<ItemJomle>();
        listView = findViewById(R.id.lstFav);

        pandora_banner = findViewById(R.id.pandora_banner);
        appBrain = findViewById(R.id.appbrain);
        mAdView = findViewById(R.id.adView);
        appbrain_icon = findViewById(R.id.appbrain_icon);

        database = new SqliteHelper(this);
        // updateFav writes through MainActivity's helper, which is still null when this screen is
        // opened straight from the menu.
        MainActivity.database = database;
        // On a failure the screen says so and closes instead of querying the list below.
        try {
            database.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.db_error, Toast.LENGTH_LONG).show();
            // finish() does not end onCreate, so the return is what keeps updateListViewData from
            // querying a database that failed to be created.
            finish();
            return;
        }

        updateListViewData();

    }

    /**
     * Opens the helper and replaces arrayDatas with a fresh list of favourites. It then binds a
     * new AdapterData to that list, so no earlier adapter is reused. The adapter is handed the
     * returned ArrayList itself, and close runs only after binding.
     */
    private void updateListViewData() {
        database.open();
        arrayDatas = database.getDataListViewFav();
        adapter = new AdapterData(arrayDatas);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        database.close();

    }

    @Override
    protected void onResume() {
        // Ads are handled only when the banner code is positive or exchange ads are on; otherwise
        // nothing is hidden or shown and the layout's own visibility stays.
        if ((Pandora.get().get_Banner_Code() > 0 || Pandora.get().showExchangeAds())) {
            if (Pandora.get().showExchangeAds()) {

                // Every resume starts a new load on the same AdView, with the content rating taken
                // from a string resource.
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

                // The choice made now, before the load finishes: with a ready code of 1,
                // pandora_banner wins. With any other ready code, mAdView is shown only while
                // isLoading() is true, else pandora_banner. With no ready code, mAdView is shown
                // and the failure listener can still switch it later. Example: ready code 2 with a
                // load still running gives mAdView.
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


}
