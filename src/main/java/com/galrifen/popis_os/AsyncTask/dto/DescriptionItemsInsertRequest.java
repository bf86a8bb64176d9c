/*
 * Request fields sent when inserting counted items for one description entry.
 */
package com.galrifen.popis_os.AsyncTask.dto;

import lombok.Data;

@Data
public class DescriptionItemsInsertRequest {

    private int year;
    private String categorySS;
    private int descriptionNumber;
    private int id;
    private int quantity;
}
