/*
 * Names the two barcode sources, giving each a readable display label.
 */
package com.galrifen.popis_os.Barcode;

public enum  BarcodeReceiverType {
    INTENT,
    CLIPBOARD;

    @Override
    public String toString() {
        switch (this) {
            case INTENT:
                return "Intent";
            case CLIPBOARD:
                return "Clipboard";
            default:
                return "";
        }
    }

}
