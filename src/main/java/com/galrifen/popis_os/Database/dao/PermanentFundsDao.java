package com.galrifen.popis_os.Database.dao;

import com.galrifen.popis_os.Database.entity.PermanentFunds;

import java.util.List;

public interface PermanentFundsDao {

    void deleteAll();

    void insertAll(List<PermanentFunds> permanentFunds);

    List<PermanentFunds> getAll();

    /**
     * The assets whose inventory number contains the text.
     */
    List<PermanentFunds> getPermanentFundsLikeInventoryNumber(String inventoryNumber);

    /**
     * The assets whose name contains the text.
     */
    List<PermanentFunds> getPermanentFundsLikeName(String name);

    /**
     * The asset with exactly this inventory number, or null.
     */
    PermanentFunds getPermanentFundsByInventoryNumber(String inventoryNumber);

    String getName(int id);
}
