package com.galrifen.popis_os.Database.dao;

import com.galrifen.popis_os.Database.entity.Settings;

public interface SettingsDao {

    /**
     * Returns the stored settings row, or null when there is none.
     */
    Settings getAll();

    long insertOne(Settings settings);

    int updateOne(Settings settings);
}
