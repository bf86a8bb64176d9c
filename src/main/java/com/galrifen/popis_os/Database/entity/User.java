package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Entity
@Data
public class User {
	@PrimaryKey(autoGenerate = true)
	private int id;
	private String name;
	private String userName;
	/**
	 * Room names this column passwrod; queries must use that exact spelling.
	 */
	private String passwrod;
}
