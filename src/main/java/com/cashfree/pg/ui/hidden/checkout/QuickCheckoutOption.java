/*
 * Models one quick-checkout payment option and converts it from a JSON object and back to JSON or
 * to a map. fromJSON reads each optional field only when its key is present and requires
 * paymentMode. toJSON and toMap write the same keys back, skipping null strings and a zero code.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.base.MapConvertible;
import com.cashfree.pg.core.api.state.PaymentMode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuickCheckoutOption implements MapConvertible {

    public String iconUrl;
    public String name;
    public String description;

    public String id;
    /**
     * Zero means absent: toJSON and toMap both omit it, so a parsed code of 0 is not written back.
     */
    public int    code;
    public String phone;
    public PaymentMode paymentMode;

    // Purpose: Parse the response.
    public static QuickCheckoutOption fromJSON(JSONObject object) throws JSONException {
        QuickCheckoutOption quickCheckoutOption = new QuickCheckoutOption();

        if (object.has("iconURL")) {
            quickCheckoutOption.iconUrl = object.getString("iconURL");
        }
        if (object.has("name")) {
            quickCheckoutOption.name = object.getString("name");
        }
        if (object.has("id")) {
            quickCheckoutOption.id = object.getString("id");
        }
        if (object.has("code")) {
            quickCheckoutOption.code = object.getInt("code");
        }
        if (object.has("phone")) {
            quickCheckoutOption.phone = object.getString("phone");
        }

        // Required field: getString throws JSONException when the key is missing, and valueOf
        // throws IllegalArgumentException for a name that is not a PaymentMode constant.
        quickCheckoutOption.paymentMode = PaymentMode.valueOf(object.getString("paymentMode"));

        return quickCheckoutOption;
    }

    @Override
    public final JSONObject toJSON() {
        JSONObject quickCheckoutOption = new JSONObject();
        try {
            if (this.iconUrl != null) {
                quickCheckoutOption.put("iconURL", this.iconUrl);
            }
            if (this.name != null) {
                quickCheckoutOption.put("name", this.name);
            }
            if (this.id != null) {
                quickCheckoutOption.put("id", this.id);
            }
            if (this.code != 0) {
                quickCheckoutOption.put("code", this.code);
            }
            if (this.phone != null) {
                quickCheckoutOption.put("phone", this.phone);
            }

            quickCheckoutOption.put("paymentMode", this.paymentMode.name());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return quickCheckoutOption;
    }

    @Override
    public final Map toMap() {
        Map map = new HashMap<>();

        if (iconUrl != null) {
            map.put("iconURL", this.iconUrl);
        }
        if (name != null) {
            map.put("name", this.name);
        }
        if (id != null) {
            map.put("id", this.id);
        }
        if (code != 0) {
            map.put("code", String.valueOf(this.code));
        }
        if (phone != null) {
            map.put("phone", this.phone);
        }

        map.put("paymentMode", this.paymentMode.name());

        return map;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }
}
