package app.payment.dispatch;

import java.util.HashMap;

/** The parameters of one analytics event. */
public final class ParamMap extends HashMap<String, String> {
}
