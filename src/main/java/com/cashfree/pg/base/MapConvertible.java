/*
 * Two views of one model; toMap returns a raw Map.
 */
package com.cashfree.pg.base;

import java.util.Map;

import org.json.JSONObject;

/** A model that gives itself as JSON and as a map. */
public interface MapConvertible {
    JSONObject toJSON();

    Map toMap();
}
