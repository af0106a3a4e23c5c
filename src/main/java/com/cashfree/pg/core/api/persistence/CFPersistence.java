/*
 * Process-wide singleton over a KeyValueStore. setContext must run first, because setStatus and
 * clearTxnID dereference store and throw NullPointerException while it is null.
 */
package com.cashfree.pg.core.api.persistence;

import android.content.Context;

import app.prefs.KeyValueStore;
import app.prefs.PrefsCipherHolder;

import com.cashfree.pg.core.api.state.TxnState;

/**
 * The SDK's stored values, kept in the store that PrefsCipherHolder chooses.
 */
public final class CFPersistence {

    private static final CFPersistence INSTANCE = new CFPersistence();

    public KeyValueStore store;

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.store = (KeyValueStore) new PrefsCipherHolder(context, 0, "cf_pg_store").target;
    }

    public void setStatus(TxnState state) {
        // Stores the enum constant's name, for example SUCCESS.
        store.putString("TXN_STATUS", state.name());
    }

    public void clearTxnID() {
        store.removeTxnId();
    }
}
