/*
 * Drives the list screens against the shipped database. The main list is expected to hold six
 * rows, each in AppContext.myFont with an unticked star. A star ticked there must survive a fresh
 * start and show up alone in the favourites list, where unticking it removes it on the next open.
 * Rows are built straight from each list's adapter rather than taken from what the ListView has
 * laid out.
 */
package com.lanrator.khandebazar;

import static com.lanrator.khandebazar.AppStartTest.follow;
import static com.lanrator.khandebazar.AppStartTest.startMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrator.khandebazar.Activitys.FavActivity;
import com.lanrator.khandebazar.Activitys.MainActivity;
import com.lanrator.khandebazar.Activitys.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    private static final String SECOND_TEXT = "I tried to be patient, but it took too long.";

    @Before
    public void setUp() {
        AppStartTest.resetAds();
        // As in a new process: no list screen has been created yet.
        MainActivity.database = null;
    }

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new view, so each call returns a separate
        // row; ticking one view leaves others built for the same position as they were.
        return list.getAdapter().getView(position, null, list);
    }

    private static MainActivity enter(MenuActivity menu) {
        menu.findViewById(R.id.lnEnter).performClick();
        return follow(menu, MainActivity.class);
    }

    private static FavActivity openFavourites(MenuActivity menu) {
        menu.findViewById(R.id.lnFav).performClick();
        return follow(menu, FavActivity.class);
    }

    @Test
    public void mainListShowsEveryRowInTheSharedFont() {
        ListView lstcontent = list(enter(startMenu()), R.id.lstcontent);
        assertEquals(6, lstcontent.getAdapter().getCount());

        TextView text = row(lstcontent, 1).findViewById(R.id.txtJomle);
        assertEquals(SECOND_TEXT, text.getText().toString());
        assertSame(AppContext.myFont, text.getTypeface());
        assertFalse(((CheckBox) row(lstcontent, 1).findViewById(R.id.chkFav)).isChecked());
    }

    @Test
    public void aFavouriteIsKeptAndCanBeTakenBackFromTheFavourites() {
        MainActivity main = enter(startMenu());
        CheckBox star = row(list(main, R.id.lstcontent), 1).findViewById(R.id.chkFav);
        // performClick toggles the box and then runs the adapter's listener, which writes the new
        // state to the database.
        star.performClick();
        assertTrue(star.isChecked());
        main.finish();

        // A new process: favourites is opened straight from the menu, and its create runs
        // createDataBase again over the copy that holds the favourite.
        MainActivity.database = null;
        MenuActivity menu = startMenu();
        ListView lstFav = list(openFavourites(menu), R.id.lstFav);
        // Only the row ticked in the earlier run is expected here.
        assertEquals(1, lstFav.getAdapter().getCount());
        View favRow = row(lstFav, 0);
        assertEquals(SECOND_TEXT, ((TextView) favRow.findViewById(R.id.txtJomle)).getText().toString());

        CheckBox favStar = favRow.findViewById(R.id.chkFav);
        favStar.performClick();
        assertFalse(favStar.isChecked());
        // A new favourites screen queries again, so a count of zero shows the untick reached the
        // database, not just the view.
        assertEquals(0, list(openFavourites(menu), R.id.lstFav).getAdapter().getCount());
    }
}
