/*
 * Base class that fans scanned barcodes out to registered listeners, with subclasses choosing
 * where the codes come from. A subclass calls dispatchBarcode for each code it reads, and only
 * listeners that report they are currently expecting a barcode are notified.
 */
package com.galrifen.popis_os.Barcode;

import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeReceiver {
    public interface Listener {
        void onBarcode(String barcode);

        boolean isExpectingBarcode();
    }

    /**
     * Registration order is kept and is the order of delivery.
     */
    private List<Listener> registeredListeners = new ArrayList<>();

    public abstract BarcodeReceiverType getType();

    /**
     * Ignores a listener that is already registered, so it is not called twice for one scan.
     */
    public void registerListener(Listener listener) {
        if (!registeredListeners.contains(listener)) {
            registeredListeners.add(listener);
        }
    }

    public void unRegisterListener(Listener listener) {
        registeredListeners.remove(listener);
    }

    /**
     * Adds every entry without the duplicate check in registerListener, so a listener already
     * present ends up registered twice.
     */
    public void registerListeners(List<Listener> listeners) {
        registeredListeners.addAll(listeners);
    }

    public List<Listener> getRegisteredListeners() {
        return registeredListeners;
    }

    /**
     * Null entries are skipped, so a null added through registerListeners does not stop delivery
     * to the listeners after it.
     */
    void dispatchBarcode(String barcode) {
        for (BarcodeReceiver.Listener listener : registeredListeners) {
            if (listener != null) {
                if (listener.isExpectingBarcode()) {
                    listener.onBarcode(barcode);
                }

            }
        }
    }

}
