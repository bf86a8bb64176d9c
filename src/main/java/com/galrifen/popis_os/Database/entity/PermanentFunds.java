/*
 * Room table keyed by the String inventoruNumber, with id, name and articalName columns.
 */
package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Entity
@Data
public class PermanentFunds {
	/**
	 * A boxed Integer, so it may be null, and it is not the key.
	 */
	private Integer id;
	@PrimaryKey
	private String inventoruNumber;
	private String name;
	private String articalName;
}
