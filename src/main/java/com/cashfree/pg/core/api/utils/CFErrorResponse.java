/*
 * Immutable pair of error code and message, read through getters. The constructor checks neither
 * value, so both may be null.
 */
package com.cashfree.pg.core.api.utils;

public final class CFErrorResponse {

    private final String code;
    private final String message;

    public CFErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
