/*
 * Room table holding one row per description, with year, category, number, date, text and place
 * columns.
 */
package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.sql.Date;

import lombok.Data;

@Entity
@Data
public class Description {

	/**
	 * Unlike the other fields this one is package-private; Room assigns a new value on insert when
	 * it is 0.
	 */
	@PrimaryKey(autoGenerate = true)
	int id;
	private int year;
	private String categorySS;
	private int descriptionNumber;
	private Date date;
	private String description;
	private String descriptioPlace;
}
