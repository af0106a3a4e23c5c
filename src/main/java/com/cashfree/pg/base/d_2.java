package com.cashfree.pg.base;

/** Receives a yes or no answer. */
public interface d_2 {
    void a(boolean value);
}
