/*
 * Room type converters that store a java.sql.Date as its epoch-millisecond Long and rebuild it on
 * read, passing null through both ways.
 */
package com.galrifen.popis_os.Database.entity;

import androidx.room.TypeConverter;

import java.sql.Date;

public class DateConverter {
	@TypeConverter
	public static Date fromTimestamp(Long value) {
		return value == null ? null :
				new Date(value);
	}


	@TypeConverter
	public static Long dateToTimestamp(Date value) {
		return value == null ? null : value.getTime();
	}

}
