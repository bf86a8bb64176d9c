/*
 * Reads barcodes that a scanner pastes into the system clipboard. The listener registered in the
 * constructor reads the first clip item's text on each clipboard change, dispatches it and then
 * empties the clipboard.
 */
package com.galrifen.popis_os.Barcode;

import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipboardBarcodeReceiver extends BarcodeReceiver {

    private ClipboardManager clipboardManager;

    /**
     * The listener field is initialised before the constructor body runs, so the listener is
     * non-null when it is registered.
     */
    public ClipboardBarcodeReceiver(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
        this.clipboardManager.addPrimaryClipChangedListener(clipboardChangedListener);


    }

    private ClipboardManager.OnPrimaryClipChangedListener clipboardChangedListener = () -> {
        ClipData primaryClip = this.clipboardManager.getPrimaryClip();
        if (primaryClip == null || primaryClip.getItemCount() == 0
                || primaryClip.getItemAt(0).getText() == null) {
            return;
        }
        String clipboardStr = primaryClip
                .getItemAt(0)
                .getText()
                .toString();


        // Clearing the clipboard fires this listener again; the text is then empty, so this check
        // ends the cycle instead of dispatching an empty code.
        if (!clipboardStr.equals("")) {
            dispatchBarcode(clipboardStr);

            // Clear the clipboard so the same code can be read again
            this.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    };


    @Override
    public BarcodeReceiverType getType() {
        return BarcodeReceiverType.CLIPBOARD;
    }
}
