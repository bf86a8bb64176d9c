package com.galrifen.popis_os.Barcode.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * One barcode reader profile: the broadcast action and extra key it delivers codes with. Only the
 * row whose active is 1 is used.
 */
@Entity
@Data
public class BarcodeSettings {
	@PrimaryKey(autoGenerate = true)
	private Long id;
	private String name;
	private String actionName;
	private String dataKey;
	private Integer active;
}
