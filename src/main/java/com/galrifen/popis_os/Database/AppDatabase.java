/*
 * Room database exposing six DAOs through one shared instance that opens the named database file.
 */
package com.galrifen.popis_os.Database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galrifen.popis_os.Database.dao.DescriptionDao;
import com.galrifen.popis_os.Database.dao.DescriptionItemsDao;
import com.galrifen.popis_os.Database.dao.HostDao;
import com.galrifen.popis_os.Database.dao.PermanentFundsDao;
import com.galrifen.popis_os.Database.dao.SettingsDao;
import com.galrifen.popis_os.Database.dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase appDatabase;
    private static final String DATABASE_NAME = "popis-os-databse";

    public abstract DescriptionDao descriptionDao();
    public abstract DescriptionItemsDao descriptionItemsDao();
    public abstract HostDao hostDao();
    public abstract PermanentFundsDao permanentFundsDao();
    public abstract SettingsDao settingsDao();
    public abstract UserDao userDao();

    public static AppDatabase getInstance(Context context){
        // The instance is built while the static field is still null and reused afterwards; the
        // context passed on later calls is not used.
        if (appDatabase == null) {

            // Passing the application context keeps the long-lived database from holding a
            // short-lived caller context; addMigrations is given no migrations.
            appDatabase = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class,
                    DATABASE_NAME)
                    .addMigrations()
                    .build();
        }
        return appDatabase;
    }

}
