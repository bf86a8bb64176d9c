/*
 * Pairs one DescriptionItems row with the PermanentFunds rows Room loads for it; Lombok supplies
 * the getters and setters Room needs for these private fields.
 */
package com.galrifen.popis_os.Database.dto;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.Database.entity.PermanentFunds;

import java.util.List;

import lombok.Data;

@Data
public class DescriptionItemsWithPermanentFunds {

	@Embedded
	private DescriptionItems descriptionItems;

	/**
	 * Matches the item's id field, not its idi primary key, against each fund's inventoruNumber,
	 * and Room fills this list with a separate query.
	 */
	@Relation(parentColumn = "id",entityColumn = "inventoruNumber")
	private List<PermanentFunds> permanentFunds;

}
