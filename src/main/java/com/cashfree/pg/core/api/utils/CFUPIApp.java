/*
 * Immutable description of one app. All three fields are fixed at construction and are not
 * checked.
 */
package com.cashfree.pg.core.api.utils;

/** An installed UPI app: its package, label and icon as Base64 PNG. */
public final class CFUPIApp {

    public final String appId;
    public final String displayName;
    public final String base64Icon;

    public CFUPIApp(String appId, String displayName, String base64Icon) {
        this.appId = appId;
        this.displayName = displayName;
        this.base64Icon = base64Icon;
    }
}
