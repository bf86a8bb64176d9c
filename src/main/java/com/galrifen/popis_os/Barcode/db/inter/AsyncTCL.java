/*
 * Callback contract for asynchronous work, reporting a generic result, an updated row count, or
 * inserted ids.
 */
package com.galrifen.popis_os.Barcode.db.inter;

//TaskComplateAsyncTCL -> Task Complate Listener
public interface AsyncTCL<T> {

    void onTaskComplete(T result);

    void onUpdateComplete(int rowsAffected);

    void onInsertComplete(Long id, Long[] ids);
}
