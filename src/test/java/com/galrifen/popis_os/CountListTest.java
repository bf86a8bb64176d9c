/*
 * Drives MainActivity's count-list screen under Robolectric, starting each test from a logged-in
 * activity and checking what the screen shows once its work has run. The tests cover the two main
 * menu cards, the list's cards with search filtering, and refresh after the stored lists are
 * deleted. They also cover the items dialog of a card and the back-press sequence out of the list
 * and then out of the app. The assertions rest on the data the tests provide, such as three count
 * lists with ids 1 to 3.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.Activity.CheckInventoryNumberActivity;
import com.galrifen.popis_os.Adapters.DescriptionAdapter;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Fragments.DescriptionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CountListTest extends AppHost {

    @Test
    public void mainMenuCardsOpenTheCountListAndTheCheckScreen() {
        MainActivity activity = loggedIn();
        openCountList(activity);
        // The list fragment is found by the tag "device_policy" on the framework fragment manager,
        // so renaming that tag or moving to the support fragment manager breaks this lookup.
        assertTrue(activity.getFragmentManager().findFragmentByTag("device_policy") instanceof DescriptionFragment);

        // Back from the list returns to the main menu, whose second row (index 1) starts
        // CheckInventoryNumberActivity; the assert reads the intent Robolectric recorded rather
        // than a running activity.
        activity.onBackPressed();
        settle();
        click(row(activity.findViewById(R.id.rv), 1));
        assertEquals(CheckInventoryNumberActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countListShowsCardsFiltersAndRefreshes() throws Exception {
        MainActivity activity = loggedIn();
        RecyclerView list = openCountList(activity);
        View first = row(list, 0);
        assertEquals("Beograd  01.12.2026", text(first, R.id.title));
        assertEquals("1", text(first, R.id.id));
        assertEquals("Godišnji popis osnovnih sredstava", text(first, R.id.txtNaslov));

        SearchView search = (SearchView) activity.getMyMenu().findItem(R.id.search).getActionView();
        // Each query narrows the list to one card: "NOVI" leaves id 2 and "2025-12" leaves id 3.
        // Filtering runs asynchronously, so the test polls with waitFor instead of asserting at
        // once.
        search.setQuery("NOVI", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2", text(row(list, 0), R.id.id));
        search.setQuery("2025-12", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.id).equals("3"));
        // An empty query brings back all three cards.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        search.setQuery("NOVI", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        DescriptionAdapter cards = (DescriptionAdapter) list.getAdapter();
        // While the filter shows one card, add leads to a count of 4, which is the three stored
        // cards plus the duplicate and not 1 + 1, so add works on the unfiltered list.
        cards.add(cards.getList().get(0));
        assertEquals(4, cards.getItemCount());

        // Deleting every stored count list off the main thread and then calling onRefresh directly
        // shows that refresh reloads from the database: the adapter empties and txtNoData becomes
        // visible.
        background(() -> { AppDatabase.getInstance(app()).descriptionDao().deleteAll(); return null; });
        ((DescriptionFragment) activity.getFragmentManager().findFragmentByTag("device_policy")).onRefresh();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void countCardShowsItsItemsOrSaysItHasNone() throws Exception {
        // Items are stored before login: two entries for 101 (2 and 3) and one for 104 (1), which
        // lets the dialog below show whether entries for the same asset are merged.
        background(() -> {
            AppDatabase.getInstance(app()).descriptionItemsDao().insertAll(Arrays.asList(
                    counted(101, 2), counted(101, 3), counted(104, 1)));
            return null;
        });
        MainActivity activity = loggedIn();
        RecyclerView list = openCountList(activity);

        click(row(list, 0).findViewById(R.id.card_view));
        Dialog items = ShadowDialog.getLatestDialog();
        RecyclerView rows = items.findViewById(R.id.rv);
        // Two rows, not three: the entries for 101 are summed, so the row titled "Radni sto" must
        // show 5 (2 + 3) and the other row 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = row(rows, i);
            assertEquals(text(row, R.id.title).equals("Radni sto") ? "5" : "1", text(row, R.id.quantity));
        }

        // The second card has no stored items, so a snackbar appears instead of a dialog.
        click(row(list, 1).findViewById(R.id.card_view));
        assertEquals("Popis nema stavki.", snackbar(activity));
    }

    @Test
    public void backLeavesTheCountListThenNeedsTwoPressesWithinTwoSeconds() {
        MainActivity activity = loggedIn();
        openCountList(activity);
        // The first back press only leaves the count list and shows the main fragment again, with
        // no exit prompt.
        activity.onBackPressed();
        settle();
        assertTrue(activity.getFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MAIN).isVisible());

        // On the main menu a press shows the exit toast and opens a two-second window. Idling the
        // looper for 2500 ms lets it lapse, so the next press only opens it again and the activity
        // keeps running; only the press right after that finishes it.
        activity.onBackPressed();
        assertEquals("Kliknite jos jednom ako zelite da izadjete.", toast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
