/*
 * Declares Room queries on DescriptionItems rows, which are mostly selected by year, categorySS
 * and DescriptionNumber. Inserts abort on conflict and return the new row ids, and updates return
 * the number of changed rows. The interface also covers lookups, a join with PermanentFunds, a
 * quantity total and a delete of every row.
 */
package com.galrifen.popis_os.Database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.Database.entity.DescriptionItems;

import java.util.List;

@Dao
public interface DescriptionItemsDao  {

	@Insert(onConflict = OnConflictStrategy.ABORT)
   	public abstract long[] insertAll(List<DescriptionItems> obj);

	@Insert(onConflict = OnConflictStrategy.ABORT)
     	public abstract long insertOne(DescriptionItems descriptionItems);

	@Query("SELECT * FROM DescriptionItems")
     	public abstract List<DescriptionItems> getAll();

     	/**
     	 * ORDER BY id DESC LIMIT 1 picks the row with the highest id in the group, and with no
     	 * match the result is null.
     	 */
     	@Query("SELECT * FROM DescriptionItems WHERE year = :year AND categorySS = :categorySS AND  DescriptionNumber = :descriptionNumber ORDER BY id DESC LIMIT 1")
     	public abstract DescriptionItems getLastAdded(int year, String categorySS, int descriptionNumber);

	@Query("SELECT * FROM DescriptionItems WHERE id = :id AND categorySS = :categorySS AND year = :year AND DescriptionNumber = :descriptionNumber")
	public abstract DescriptionItems getById(int id, String categorySS, int year, int descriptionNumber);

	@Update
	public abstract int updateAll(List<DescriptionItems> obj);

	@Update
	public abstract int updateOne(DescriptionItems descriptionItems);

	/**
	 * The inner join drops items whose year, catalog number and categorySS match no PermanentFunds
	 * row.
	 */
	@Query("SELECT * FROM DescriptionItems INNER JOIN PermanentFunds ON DescriptionItems.year = PermanentFunds.year AND DescriptionItems.permanentFundsCatalogNumber = PermanentFunds.catalogNumber AND DescriptionItems.categorySS = PermanentFunds.categorySS WHERE DescriptionItems.year = :year AND DescriptionItems.categorySS = :category AND DescriptionNumber = :descriptionNumber ")
	public abstract List<DescriptionItemsWithPermanentFunds> findAllDescriptionItemsWithPermanentFunds(int year, String category, int descriptionNumber);

	@Query("Delete FROM DescriptionItems")
	public abstract void deleteAll();

	/**
	 * Selects rows whose sended flag is still 0.
	 */
	@Query("SELECT * FROM DescriptionItems WHERE sended = 0")
	public abstract List<DescriptionItems> getAllUnsent();

	/**
	 * SUM gives NULL when no row matches, and the primitive double return type cannot carry NULL.
	 */
	@Query("SELECT SUM(`quantity`) FROM `DescriptionItems` WHERE `permanentFundsCatalogNumber` = :permanentFundsCatalogNumber AND `categorySS` = :categorySS AND  `year` = :year AND `DescriptionNumber` = :descriptionNumber")
	public abstract double getSumQuantity(int permanentFundsCatalogNumber, String categorySS, int year, int descriptionNumber);
}
