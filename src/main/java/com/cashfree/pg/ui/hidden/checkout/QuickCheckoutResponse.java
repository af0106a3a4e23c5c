/*
 * Holds either a list of quick-checkout options or an SDK log request, chosen by caseId at
 * construction, and serializes whichever it holds. The no-argument constructor starts with an
 * empty option list that fromJSONObject replaces. The SdkLogRequest constructor sets mode 1, in
 * which toJSON wraps the request and toMap returns null.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.util.Base64;

import logging.Logger;
import sdklog.SdkLogRequest;

import com.cashfree.pg.base.JsonPayload;
import com.cashfree.pg.base.MapConvertible;
import com.cashfree.pg.core.hidden.network.response.ISerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuickCheckoutResponse implements ISerializable, MapConvertible, JsonPayload {

    /**
     * 0 means data is a List of QuickCheckoutOption and 1 means it is an SdkLogRequest; toMap and
     * toJSON cast data to match.
     */
    public final int caseId;

    public Object data;

    public QuickCheckoutResponse() {
        this.caseId = 0;
        this.data = new ArrayList<QuickCheckoutOption>();
    }

    // Purpose: Parse the response.
    @Override
    public void fromJSONObject(JSONObject response) {
        // A fresh list is built and assigned at the end, so a response without quickCheckout
        // leaves data empty rather than keeping the earlier options.
        List<QuickCheckoutOption> quickCheckoutOptions = new ArrayList<>();

        try {
            if (response.has("quickCheckout")) {
                JSONArray quickCheckoutJSONArray = response.getJSONArray("quickCheckout");
                for (int i = 0; i < quickCheckoutJSONArray.length(); ++i) {
                    // Each element is parsed in its own try, so an entry with a missing or unknown
                    // paymentMode is printed and skipped while the rest are kept. For three
                    // entries with a bad second one, data ends with two options.
                    try {
                        quickCheckoutOptions.add(QuickCheckoutOption.fromJSON(quickCheckoutJSONArray.getJSONObject(i)));
                    } catch (Exception responseParseException) {
                        responseParseException.printStackTrace();
                    }
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        this.data = quickCheckoutOptions;
    }

    @Override
    public final Map toMap() {
        switch (this.caseId) {
            case 0: {
                Map quickCheckoutResponse = new HashMap();

                JSONArray quickCheckoutArray = new JSONArray();

                for (QuickCheckoutOption quickCheckoutOption : ((List<QuickCheckoutOption>) this.data)) {
                    quickCheckoutArray.put(quickCheckoutOption.toJSON());
                }

                // In the map the array is stored as its JSON text, whereas toJSON nests it as a
                // real array.
                quickCheckoutResponse.put("quickCheckout", quickCheckoutArray.toString());

                return quickCheckoutResponse;
            }

            default: {
                return null;
            }
        }
    }

    @Override
    public final JSONObject toJSON() {
        switch (this.caseId) {
            case 0: {
                JSONObject response = new JSONObject();
                JSONArray quickCheckoutArray = new JSONArray();

                try {
                    for (QuickCheckoutOption quickCheckoutOption : ((List<QuickCheckoutOption>) this.data)) {
                        quickCheckoutArray.put(quickCheckoutOption.toJSON());
                    }

                    response.put("quickCheckout", quickCheckoutArray);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                return response;
            }

            default: {
                SdkLogRequest request = (SdkLogRequest) this.data;
                JSONObject output = new JSONObject();
                try {
                    // The request's JSON text is turned into bytes in the platform default
                    // charset, UTF-8 on Android, then Base64-encoded without line breaks and
                    // placed under data.
                    output.put("data", Base64.encodeToString(request.toJSON().toString().getBytes(), Base64.NO_WRAP));
                } catch (JSONException e) {
                    // On a JSONException the message is logged and the empty object is returned.
                    Logger.getInstance().log("SDKLoggingRequest", e.getMessage());
                }
                return output;
            }
        }
    }

    public QuickCheckoutResponse(SdkLogRequest sdkLogRequest) {
        this.caseId = 1;
        this.data = sdkLogRequest;
    }
}
