package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Entity
@Data
public class Host {
	/**
	 * An id of zero counts as unset; Room assigns it on insert.
	 */
	@PrimaryKey(autoGenerate = true)
	private int id;
	private String companyName;
	private String industry;
	private String address;
}
