/*
 * Checks which of the four banner views a screen shows for each mix of Pandora's exchange flag and
 * banner code, first right after resume and then after the AdMob load has failed. AdView.loadAd
 * posts its failure to the main looper, so until failAdMobLoad idles that looper each screen is
 * seen as resume left it. The last test follows the fallback through the menu, favourites and main
 * screens.
 */
package com.lanrator.khandebazar;

import static com.lanrator.khandebazar.AppStartTest.follow;
import static com.lanrator.khandebazar.AppStartTest.startMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lanrator.khandebazar.Activitys.FavActivity;
import com.lanrator.khandebazar.Activitys.MainActivity;
import com.pandora.Pandora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The banner chosen on resume, and the one the AdMob failure listener falls back to. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final int[] BANNERS = {R.id.pandora_banner, R.id.adView, R.id.appbrain, R.id.appbrain_icon};

    @Before
    public void setUp() {
        AppStartTest.resetAds();
    }

    /** Asserts which banners are shown: the ids given are visible, the others gone. */
    private static void assertShown(Activity activity, int... shown) {
        for (int banner : BANNERS) {
            boolean expected = false;
            for (int id : shown) {
                // Marks the banner as expected if any given id matches it; with no ids given,
                // every banner is expected gone.
                expected |= id == banner;
            }
            // The message names the banner by its resource entry, so a failure says which view was
            // wrong.
            assertEquals(activity.getResources().getResourceEntryName(banner),
                    expected ? View.VISIBLE : View.GONE, activity.findViewById(banner).getVisibility());
        }
    }

    private static void failAdMobLoad() {
        // Runs every posted task, so each AdView that has started a load gets its onAdFailedToLoad
        // call in one go; this is why a single call covers both screens in the last test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noCodeAndNoExchangeAdsLeaveTheLayout() {
        Activity menu = startMenu();
        failAdMobLoad();
        assertShown(menu);
    }

    @Test
    public void codeWithoutExchangeAdsShowsPandora() {
        // The code alone, not marked ready and with exchange ads off, is expected to show the
        // Pandora banner.
        Pandora.get().bannerCode = 2;
        assertShown(startMenu(), R.id.pandora_banner);
    }

    @Test
    public void readyCodeOneShowsPandoraWhileAdMobLoads() {
        Pandora p = Pandora.get();
        p.exchangeAds = true;
        p.bannerCodeReady = true;
        p.bannerCode = 1;
        assertShown(startMenu(), R.id.pandora_banner);
    }

    @Test
    public void otherReadyCodeKeepsAdMobUntilItFailsThenShowsPandora() {
        Pandora p = Pandora.get();
        p.exchangeAds = true;
        p.bannerCodeReady = true;
        p.bannerCode = 2;
        Activity menu = startMenu();
        assertShown(menu, R.id.adView);
        failAdMobLoad();
        assertShown(menu, R.id.pandora_banner);
    }

    @Test
    public void codeNotReadyShowsAdMobThenAppBrainOnEveryScreen() {
        Pandora.get().exchangeAds = true;
        Activity menu = startMenu();
        assertShown(menu, R.id.adView);
        failAdMobLoad();
        assertShown(menu, R.id.appbrain, R.id.appbrain_icon);

        menu.findViewById(R.id.lnFav).performClick();
        Activity fav = follow(menu, FavActivity.class);
        menu.findViewById(R.id.lnEnter).performClick();
        Activity main = follow(menu, MainActivity.class);
        assertShown(fav, R.id.adView);
        assertShown(main, R.id.adView);
        failAdMobLoad();
        assertShown(fav, R.id.appbrain, R.id.appbrain_icon);
        assertShown(main, R.id.appbrain, R.id.appbrain_icon);
    }
}
