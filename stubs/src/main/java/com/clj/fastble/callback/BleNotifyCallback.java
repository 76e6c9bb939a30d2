/*
 * Stand-in for com.clj.fastble.callback.BleNotifyCallback, written for this project from the
 * app's calls (the library is not served). Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** The value of each notification of the characteristic. */
    public abstract void onCharacteristicChanged(byte[] data);
}
