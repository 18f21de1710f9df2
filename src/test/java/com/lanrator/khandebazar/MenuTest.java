/*
 * Tests how the menu screen depends on Pandora's answers: when interstitials are shown, when the
 * ads, rate, share and applist buttons appear, what their clicks start, the delayed applist
 * rechecks, the privacy link and the end splash on back. Each test sets fields on the Pandora
 * singleton before startMenu, since the menu reads them while it starts; checkBtnAds and the
 * delayed checks read them again later. InterstitialBuilder.lastShown and Pandora's display
 * counters record the calls the menu made.
 */
package com.lanrator.khandebazar;

import static com.lanrator.khandebazar.AppStartTest.follow;
import static com.lanrator.khandebazar.AppStartTest.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.lanrator.khandebazar.Activitys.FavActivity;
import com.lanrator.khandebazar.Activitys.MainActivity;
import com.lanrator.khandebazar.Activitys.MenuActivity;
import com.pandora.Pandora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Before
    public void setUp() {
        AppStartTest.resetAds();
    }

    private static int visibility(MenuActivity menu, int id) {
        return menu.findViewById(id).getVisibility();
    }

    @Test
    public void everyThirdEntryShowsAnInterstitial() {
        Pandora.get().exchangeAds = true;
        MenuActivity menu = startMenu();
        View lnEnter = menu.findViewById(R.id.lnEnter);

        for (int entry = 1; entry <= 3; entry++) {
            // No interstitial may have been shown before each entry, so the first two entries show
            // nothing and only the third does.
            assertNull(InterstitialBuilder.lastShown);
            lnEnter.performClick();
            follow(menu, MainActivity.class);
        }
        // Entries are counted under "counter" in the "ads" preferences, which read 3 after three
        // entries.
        assertEquals(3, menu.getSharedPreferences("ads", 0).getInt("counter", 0));
        assertSame(AdId.HOME_SCREEN, InterstitialBuilder.lastShown.adId);
    }

    @Test
    public void interstitialNeedsExchangeAds() {
        Pandora.get().splashCode = 1;
        MenuActivity menu = startMenu();
        // Only a splash code is set; with exchange ads off, a click on the ads button is expected
        // to show no interstitial.
        menu.findViewById(R.id.ads).performClick();
        assertNull(InterstitialBuilder.lastShown);
    }

    @Test
    public void favouritesEntryOpensTheFavourites() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.lnFav).performClick();
        assertNotNull(follow(menu, FavActivity.class));
    }

    @Test
    public void buttonsStayHiddenUntilPandoraIsReady() {
        Pandora p = Pandora.get();
        p.rateAddressReady = true;
        p.shareAddressReady = true;
        p.applistCode = 1;
        // Ready addresses and an applist code are not enough here: exchange ads stay off, the
        // addresses are unset and the applist status is not ready, and every button is expected to
        // stay hidden.
        MenuActivity menu = startMenu();

        assertEquals(View.GONE, visibility(menu, R.id.ads));
        assertEquals(View.GONE, visibility(menu, R.id.rate));
        assertEquals(View.GONE, visibility(menu, R.id.share));
        assertEquals(View.GONE, visibility(menu, R.id.applist));
    }

    @Test
    public void buttonsShowWhenPandoraIsReady() {
        Pandora p = Pandora.get();
        p.exchangeAds = true;
        p.rateAddressReady = true;
        p.rateAddress = "market://details?id=com.lanrator.khandebazar";
        p.shareAddressReady = true;
        p.shareAddress = "https://example.com/khandebazar";
        p.applistCode = 1;
        p.applistStatusReady = true;
        p.applistStatus = true;
        MenuActivity menu = startMenu();

        assertEquals(View.VISIBLE, visibility(menu, R.id.ads));
        assertEquals(View.VISIBLE, visibility(menu, R.id.rate));
        assertEquals(View.VISIBLE, visibility(menu, R.id.share));
        assertEquals(View.VISIBLE, visibility(menu, R.id.applist));

        menu.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(p.rateAddress), rate.getData());

        menu.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser carries the actual ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(p.shareAddress, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(menu.getString(R.string.suggest), send.getStringExtra(Intent.EXTRA_SUBJECT));

        menu.findViewById(R.id.applist).performClick();
        assertEquals(1, p.appListDisplays);

        p.exchangeAds = false;
        p.applistCode = 0;
        // checkBtnAds reads Pandora again, so turning exchange ads off and the applist code to 0
        // hides the ads and applist buttons on a running menu.
        menu.checkBtnAds();
        assertEquals(View.GONE, visibility(menu, R.id.ads));
        assertEquals(View.GONE, visibility(menu, R.id.applist));
    }

    @Test
    public void applistButtonIsCheckedAgainAfterFourAndTwentySeconds() {
        Pandora p = Pandora.get();
        p.applistCode = 1;
        MenuActivity menu = startMenu();
        View applist = menu.findViewById(R.id.applist);
        assertEquals(View.GONE, applist.getVisibility());

        p.applistStatusReady = true;
        p.applistStatus = true;
        // The first recheck, 4 seconds after start, finds the status now ready and shows the
        // button without animation.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, applist.getVisibility());
        assertNull(applist.getAnimation());

        // Hidden again so that the second recheck has to show it by itself.
        applist.setVisibility(View.GONE);
        p.spacialApplistReady = true;
        p.spacialApplist = true;
        // 16 more seconds reach the recheck at 20 seconds, which finds the special applist set and
        // shows the button with an animation.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, applist.getVisibility());
        assertNotNull(applist.getAnimation());
    }

    @Test
    public void privacyOpensThePrivacyLink() {
        MenuActivity menu = startMenu();
        ArrayList<View> privacy = new ArrayList<View>();
        // The privacy entry is found by its visible text, and the first match is clicked.
        menu.getWindow().getDecorView().findViewsWithText(privacy, menu.getString(R.string.privacy),
                View.FIND_VIEWS_WITH_TEXT);
        privacy.get(0).performClick();
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(menu.getString(R.string.privacy_link)), view.getData());
    }

    @Test
    public void backShowsTheEndSplashUnlessExchangeAdsHaveNoSplashCode() {
        MenuActivity menu = startMenu();
        menu.onBackPressed();
        assertEquals(1, Pandora.get().endSplashDisplays);
        assertTrue(menu.isFinishing());

        Pandora.get().exchangeAds = true;
        menu = startMenu();
        menu.onBackPressed();
        // With exchange ads on and splash code 0 the menu still finishes, but the end splash count
        // stays at 1; Pandora is not reset between the three menus, so the counts add up.
        assertEquals(1, Pandora.get().endSplashDisplays);
        assertTrue(menu.isFinishing());

        Pandora.get().splashCode = 1;
        menu = startMenu();
        menu.onBackPressed();
        // Exchange ads with splash code 1 show the end splash again, bringing the count to 2.
        assertEquals(2, Pandora.get().endSplashDisplays);
    }
}
