/*
 * A single transaction state; CFPersistence stores its name.
 */
package com.cashfree.pg.core.api.state;

public enum TxnState {
    SUCCESS
}
