/*
 * Supplies the three scanner setting rows used to seed or restore the settings table.
 */
package com.galrifen.popis_os.Barcode.db;

import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;

import java.util.ArrayList;
import java.util.List;

public class BarcodeSettingsDefaultValues {
    /**
     * Builds a new list on each call, so callers can change it without affecting later calls.
     */
    public static List<BarcodeSettings> defaultValue(){
        List<BarcodeSettings> barcodeSettingsList = new ArrayList<>();

        BarcodeSettings barcodeSettingsHoneyWell = new BarcodeSettings();
        barcodeSettingsHoneyWell.setName("Honeywell");
        barcodeSettingsHoneyWell.setActionName("bc");
        barcodeSettingsHoneyWell.setDataKey("data");
        // Only this first entry is active, so a fresh install starts with it selected.
        barcodeSettingsHoneyWell.setActive(1);
        // The ids are fixed at 1 to 3 so that updateList can match these rows to existing ones by
        // primary key when the seeding insert fails.
        barcodeSettingsHoneyWell.setId( 1L);
        barcodeSettingsList.add(barcodeSettingsHoneyWell);

        BarcodeSettings barcodeSettingsZebra = new BarcodeSettings();
        barcodeSettingsZebra.setName("Zebra");
        barcodeSettingsZebra.setActionName("bc");
        barcodeSettingsZebra.setDataKey("com.symbol.datawedge.data_string");
        barcodeSettingsZebra.setActive(0);
        barcodeSettingsZebra.setId( 2L);
        barcodeSettingsList.add(barcodeSettingsZebra);

        BarcodeSettings barcodeSettingsClipBoard = new BarcodeSettings();
        // The name, action and key strings of this entry end with a space, so any lookup by these
        // strings must include that space.
        barcodeSettingsClipBoard.setName("Clipboard ");
        barcodeSettingsClipBoard.setActionName("Clipboard ");
        barcodeSettingsClipBoard.setDataKey("Clipboard ");
        barcodeSettingsClipBoard.setActive(0);
        barcodeSettingsClipBoard.setId( 3L);
        barcodeSettingsList.add(barcodeSettingsClipBoard);
        return barcodeSettingsList;
    }
}
