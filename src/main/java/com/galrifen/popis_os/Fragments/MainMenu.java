/*
 * Holds one main-menu entry's name, description text and drawable id; Lombok @Data generates its
 * accessors.
 */
package com.galrifen.popis_os.Fragments;

import lombok.Data;

@Data
public class MainMenu {
    String name;
    String description;
    int image;
}
