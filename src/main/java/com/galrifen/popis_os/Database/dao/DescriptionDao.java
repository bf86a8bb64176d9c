/*
 * Declares Room access to the Description table: a bulk insert that aborts on conflict, a delete
 * of every row and a read of every row.
 */
package com.galrifen.popis_os.Database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galrifen.popis_os.Database.entity.Description;

import java.util.List;

@Dao
public interface DescriptionDao  {

	@Insert(onConflict = OnConflictStrategy.ABORT)
	void insertAll(List<Description> obj);

	@Query("delete from Description")
    	void deleteAll();

	@Query("select * from Description")
	List<Description> getAll();

}
