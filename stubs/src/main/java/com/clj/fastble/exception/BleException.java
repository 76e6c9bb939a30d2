/*
 * Stand-in for com.clj.fastble.exception.BleException, written for this project from the app's
 * calls (the library is not served). Tells why a BLE scan, connection or operation failed.
 */
package com.clj.fastble.exception;

public class BleException extends Exception {

    public BleException(String description) {
        super(description);
    }
}
