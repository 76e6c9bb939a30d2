/*
 * Stand-in for com.clj.fastble.callback.BleWriteCallback, written for this project from the app's
 * calls (the library is not served). Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** The data goes out in one packet, so current and total are both 1; justWrite is that data. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
