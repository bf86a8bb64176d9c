/*
 * Declares the reads and writes on stored barcode reader profiles, including lookups by id or by
 * the active flag and a reset of that flag on every row.
 */
package com.galrifen.popis_os.Barcode.db.dao;

import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;

import java.util.List;

public interface BarcodeSettingsDao {

    List<BarcodeSettings> getAll();

    /**
     * A key clash aborts the whole list.
     */
    void insertList(List<BarcodeSettings> barcodeSettings);

    int updateList(List<BarcodeSettings> barcodeSettings);

    long insertOne(BarcodeSettings barcodeSettings);

    int updateOne(BarcodeSettings barcodeSettings);

    void deleteOne(BarcodeSettings barcodeSettings);

    void deleteAll();

    /**
     * Returns a list even though id is the primary key, so it holds at most one profile and is
     * empty when none matches.
     */
    List<BarcodeSettings> getOne(Long id);

    List<BarcodeSettings> getActive(int active);

    void setActiveToZero();
}
