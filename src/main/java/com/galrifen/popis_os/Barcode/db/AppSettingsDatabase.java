/*
 * Room database holding the barcode scanner settings, reached through one process-wide instance.
 * The string constants are the command keys that AsyncSettingsBarcode compares with its first
 * argument to choose an operation.
 */
package com.galrifen.popis_os.Barcode.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galrifen.popis_os.Barcode.db.dao.BarcodeSettingsDao;
import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;

@Database(entities = {BarcodeSettings.class}, version = 1, exportSchema = false)
public abstract class AppSettingsDatabase extends RoomDatabase {
    public static final String GET_ALL = "get_all_barcodesettings_key";
    public static final String GET_ONE = "get_one_barcodesettings_key";
    public static final String GET_ACTIVE = "get_active_barcodesettings_key";
    // Command key that seeds the default scanner rows when the table is empty.
    public static final String INSERT_DEFAULT = "inser_default_barcodesettings_key";
    public static final String INSERT = "insert_barcodesettings_key";
    public static final String UPDATE = "update_barcodesettings_key";
    public static final String CLEAR_ALL_AND_UPDATE = "clear_all_and_update_barcodesettings_key";
    public static final String DELETE = "delete_barcodesettings_key";
    public static final String DELETE_ALL = "delete_all_barcodesettings_key";

    // SQLite file name on the device.
    private static final String DATABASE_NAME = "settings-os-database";
    public abstract BarcodeSettingsDao barcodeSettingsDao();
    private static AppSettingsDatabase appDatabaseSettings;
    // Builds the database lazily on first call; the application context is used so the instance
    // does not hold on to the caller's context.
    public static AppSettingsDatabase getInstance(Context context) {
        if (appDatabaseSettings == null) {
            // Destructive fallback drops the table when the schema version changes without a
            // migration, so saved settings are lost and INSERT_DEFAULT refills them.
            appDatabaseSettings = Room.databaseBuilder(context.getApplicationContext(),
                    AppSettingsDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
        }
        return appDatabaseSettings;
    }
    public static final String UPDATE_ALL = "update_all_barcodesettings_key";
    // Only drops the reference and does not close the database; the next getInstance call builds a
    // new one.
    public static void destroyInstance() {
        appDatabaseSettings = null;
    }
}
