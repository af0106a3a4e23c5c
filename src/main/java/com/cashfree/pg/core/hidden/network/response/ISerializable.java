/*
 * One method that fills the implementing object from a JSON response.
 */
package com.cashfree.pg.core.hidden.network.response;

import org.json.JSONObject;

/** A server response that fills itself from its JSON. */
public interface ISerializable {
    void fromJSONObject(JSONObject response);
}
