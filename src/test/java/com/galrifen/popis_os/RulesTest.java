/*
 * Tests the rules beneath the screens directly: SyncPermanentFunds search, seeding of barcode
 * profiles by AsyncSettingsBarcode, and AsyncDescriptionItems sending to a server that accepts
 * only some items. It also checks how ClipboardBarcodeReceiver hands a code to its listeners and
 * how SearchAdapter filters. The async tasks are executed and then awaited with settle or waitFor,
 * and their results are gathered into local lists through callbacks. The send test swaps Request's
 * static "main" address for its own server and restores it in a finally block, so the swap does
 * not outlast the test even when an assert fails.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.galrifen.popis_os.Adapters.SearchAdapter;
import com.galrifen.popis_os.AsyncTask.AsyncDescriptionItems;
import com.galrifen.popis_os.AsyncTask.SyncPermanentFunds;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerInsert;
import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.ClipboardBarcodeReceiver;
import com.galrifen.popis_os.Barcode.db.AppSettingsDatabase;
import com.galrifen.popis_os.Barcode.db.AsyncSettingsBarcode;
import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.Utility.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on, where a fault would hide. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppHost {

    @Test
    public void typedSearchPrefersInventoryNumbersAndAScanNeedsAnExactOne() throws Exception {
        loggedIn();
        // "24" returns only "Službeni automobil" and not "Monitor 24", whose name also contains
        // 24, so a hit on the inventory number replaces name hits entirely; "onitor" matches by
        // name alone.
        assertEquals(Arrays.asList("Službeni automobil"), names(search("Get result with typing ", "24")));
        assertEquals(Arrays.asList("Monitor 24"), names(search("Get result with typing ", "onitor")));
        // "00" matches all ten stored assets.
        assertEquals(10, search("Get result with typing ", "00").size());
        // Lookup by inventory number for scans is exact: the prefix "001000" finds nothing, while
        // the full "0010001" finds "Radni sto".
        assertNull(background(() -> AppDatabase.getInstance(app()).permanentFundsDao().getPermanentFundsByInventoryNumber("001000")));
        assertEquals("Radni sto", background(() -> AppDatabase.getInstance(app()).permanentFundsDao().getPermanentFundsByInventoryNumber("0010001")).getName());
    }

    @Test
    public void defaultBarcodeProfilesAreSeededOnceWithHoneywellActive() throws Exception {
        // Running the default insert twice still leaves three profiles with only Honeywell active,
        // so seeding adds nothing when the rows already exist.
        new AsyncSettingsBarcode(app()).execute(AppSettingsDatabase.INSERT_DEFAULT);
        new AsyncSettingsBarcode(app()).execute(AppSettingsDatabase.INSERT_DEFAULT);
        settle();
        List<BarcodeSettings> all = background(() -> AppSettingsDatabase.getInstance(app()).barcodeSettingsDao().getAll());
        assertEquals(3, all.size());
        List<BarcodeSettings> active = background(() -> AppSettingsDatabase.getInstance(app()).barcodeSettingsDao().getActive(1));
        assertEquals("Honeywell", active.get(0).getName());
        assertEquals(1, active.size());
    }

    @Test
    public void sendingMarksOnlyAcceptedItemsSentAndCountsBoth() throws Exception {
        // A server that accepts asset 101 and refuses the rest.
        HttpServer picky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The server is bound to loopback on port 0, so the system picks a free port, which is
        // read back with getAddress.
        picky.createContext("/", exchange -> {
            byte[] item = exchange.getRequestBody().readAllBytes();
            // Only a body containing "id" : 101 as a whole number is accepted; it is echoed with
            // 200, and every other body gets 500 with no response body (length -1).
            boolean accepted = new String(item, StandardCharsets.UTF_8).matches("(?s).*\"id\" : 101\\b.*");
            exchange.sendResponseHeaders(accepted ? 200 : 500, accepted ? item.length : -1);
            exchange.getResponseBody().write(accepted ? item : new byte[0]);
            exchange.close();
        });
        picky.start();
        String stored = ReflectionHelpers.getStaticField(Request.class, "main");
        // Points the app's base address at this server under /popis.
        ReflectionHelpers.setStaticField(Request.class, "main", "http://127.0.0.1:" + picky.getAddress().getPort() + "/popis");
        try {
            // Two unsent items, 101 and 104. The message counts 2 as counted but 1 as sent, and
            // only the refused 104 stays unsent, so each item is marked sent by its own response,
            // not per batch.
            background(() -> AppDatabase.getInstance(app()).descriptionItemsDao().insertAll(Arrays.asList(counted(101, 1), counted(104, 1))));
            List<String> result = new ArrayList<>();
            // The listener collects the message from onInsertComplete; the list callback is not
            // used by this send.
            new AsyncDescriptionItems(app(), new AsyncTaskCompleteListenerInsert<List<DescriptionItems>>() {
                @Override
                public void onInsertComplete(String valueInserted) {
                    result.add(valueInserted);
                }

                @Override
                public void onInsertCompleteList(List<DescriptionItems> insertedReturn) {
                }
            }).execute(MainActivity.INSERT_ON_SERVER);
            settle();
            assertEquals(Arrays.asList("Slanje popisa je zavešeno.Popisano: 2 ; Poslato: 1"), result);
            List<DescriptionItems> unsent = background(() -> AppDatabase.getInstance(app()).descriptionItemsDao().getAllUnsent());
            assertEquals(1, unsent.size());
            assertEquals(104, unsent.get(0).getId());
        } finally {
            ReflectionHelpers.setStaticField(Request.class, "main", stored);
            picky.stop(0);
        }
    }

    @Test
    public void barcodeReachesEachExpectingListenerOnce() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Registering the same listener twice, and a list holding null, must not double or break
        // delivery: one clip yields exactly one "counting:" entry, and the listener made with
        // false gets nothing. After delivery the clipboard holds an empty text, so the code is not
        // read again.
        ClipboardBarcodeReceiver receiver = new ClipboardBarcodeReceiver(clipboard);
        List<String> codes = new ArrayList<>();
        BarcodeReceiver.Listener counting = listener(codes, "counting:", true);
        receiver.registerListener(counting);
        receiver.registerListener(counting);
        receiver.registerListeners(Arrays.asList(null, listener(codes, "busy:", false)));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0010001"));
        assertEquals(Arrays.asList("counting:0010001"), codes);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After unregistering, a new clip reaches no listener, so codes keeps its single entry.
        receiver.unRegisterListener(counting);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "0010002"));
        assertEquals(1, codes.size());
    }

    @Test
    public void searchListFiltersByNameIgnoringCase() throws Exception {
        SearchAdapter adapter = new SearchAdapter(Arrays.asList(asset("Radni sto"), asset("Laptop Dell")));
        // "DELL" finds "Laptop Dell", so matching ignores case; the empty filter afterwards
        // restores both names.
        adapter.getFilter().filter("DELL");
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("Laptop Dell", adapter.getList().get(0).getName());
        adapter.getFilter().filter("");
        waitFor(() -> adapter.getItemCount() == 2);
        adapter.getFilter().filter("DELL");
        waitFor(() -> adapter.getItemCount() == 1);
        // Add after a filter works on the full list: 2 stored plus 1 new gives 3, not 1 + 1.
        adapter.add(asset("Projektor"));
        assertEquals(3, adapter.getItemCount());
    }

    /**
     * Runs SyncPermanentFunds with the mode string, passed exactly with its trailing space, and
     * returns the first list it delivered; if no list has arrived by then, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static List<PermanentFunds> search(String how, String text) {
        List<List<PermanentFunds>> found = new ArrayList<>();
        new SyncPermanentFunds(app(), found::add).execute(how, text);
        settle();
        return found.get(0);
    }

    private static List<String> names(List<PermanentFunds> assets) {
        List<String> names = new ArrayList<>();
        for (PermanentFunds asset : assets) names.add(asset.getName());
        return names;
    }

    private static PermanentFunds asset(String name) {
        PermanentFunds asset = new PermanentFunds();
        asset.setName(name);
        return asset;
    }
}
