/*
 * Single method that returns the request body as an org.json JSONObject.
 */
package com.cashfree.pg.base;

import org.json.JSONObject;

/** A request body sent as JSON. */
public interface JsonPayload {
    JSONObject toJSON();
}
