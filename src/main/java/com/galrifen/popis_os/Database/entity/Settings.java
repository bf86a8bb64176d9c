package com.galrifen.popis_os.Database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Entity
@Data
public class Settings {
	@PrimaryKey (autoGenerate = true)
	private int id;
	private String ip_addres;
	private String port;
	private String user;
	private String password;
	/**
	 * Room stores this boolean as an INTEGER column holding 0 or 1.
	 */
	private boolean autoLogin;

}
