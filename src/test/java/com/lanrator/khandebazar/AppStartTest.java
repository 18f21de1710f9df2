/*
 * Robolectric tests that start the app the way its launcher does and check what start-up leaves
 * behind. The other test classes reuse startMenu to open the menu and follow to start whichever
 * activity a click asked for. Both run the activity through the same create, start, postCreate and
 * resume sequence. Ad state lives in statics that outlive a single test, so resetAds runs before
 * each one.
 */
package com.lanrator.khandebazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.MobileAds;
import com.lanrator.khandebazar.Activitys.MenuActivity;
import com.pandora.Pandora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the launcher activity that the manifest names, as the host does. */
    static MenuActivity startMenu() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry stops naming MenuActivity.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        return start(MenuActivity.class, launch);
    }

    /** Starts the activity that the given one asked for. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The recorded intent is consumed here, so following the same click twice gets null and
        // fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /**
     * Resumes the activity without making it visible, which would idle the main looper: a test
     * sees the screen as it is before the posted AdMob failure arrives.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
    }

    static void resetAds() {
        Pandora.reset();
        // lastShown is static, so without this one test's interstitial would still be seen by the
        // next.
        InterstitialBuilder.lastShown = null;
    }

    @Before
    public void setUp() {
        resetAds();
    }

    @Test
    public void startsTheApplicationAndShowsTheMenuInItsFonts() {
        MenuActivity menu = startMenu();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();

        assertSame(app, AppContext.GlobalContext);
        assertNotNull(AppContext.inflater);
        assertNotNull(AppContext.myFont);
        // AppBrain is expected to be initialised with the application object itself.
        assertSame(app, AppBrain.initialized);
        assertEquals(app.getString(R.string.admob_appid), MobileAds.appId);

        assertNotNull(MenuActivity.typeface);
        // Both menu titles are expected to share the one bold Typeface instance.
        assertSame(MenuActivity.typefaceBold, ((TextView) menu.findViewById(R.id.txt1menu)).getTypeface());
        assertSame(MenuActivity.typefaceBold, ((TextView) menu.findViewById(R.id.txt2menu)).getTypeface());
    }
}
