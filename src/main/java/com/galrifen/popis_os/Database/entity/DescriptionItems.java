package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.sql.Date;

import lombok.Data;

@Entity
@Data
public class DescriptionItems {
	@PrimaryKey(autoGenerate = true)
	private int idi;
	private int year;
	private String categorySS;
	private int descriptionNumber;
	/**
	 * Item identifier that DescriptionItemsWithPermanentFunds joins to
	 * PermanentFunds.inventoruNumber; it is separate from the primary key.
	 */
	private int id;
	private int quantity;
	/**
	 * Applies the converter to this field only, so the Date is stored as a Long.
	 */
	@TypeConverters(DateConverter.class)
	private Date timeOfAddition;
	private int workerId;
	private int sent;
}
