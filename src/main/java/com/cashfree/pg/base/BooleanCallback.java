/*
 * Single-method callback taking a primitive boolean, so a null can never arrive.
 */
package com.cashfree.pg.base;

/** Receives a yes or no answer. */
public interface BooleanCallback {
    void onResult(boolean value);
}
