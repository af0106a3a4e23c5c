/*
 * Carries one deferred checkout step as a Runnable. The case number picks the step, and target and
 * payload hold its inputs. Their types differ per case and are cast without checks, so a wrong
 * pairing fails with ClassCastException. Case 0 opens a payment dialog for a URL, case 1 turns a
 * payment error into field errors, analytics events and sometimes a failure callback, case 2
 * publishes an event, case 3 builds the saved-cards list, and any other number removes a deleted
 * saved card. Cases 0 and 1 take a CheckoutPaymentCallback as target and reach the activity
 * through its outerActivity field.
 */
package com.cashfree.pg.ui.hidden.checkout;

import app.payment.dispatch.ParamMap;
import app.payment.dispatch.PaymentDialog;

import cards.SavedCardsAdapter;

import errors.ErrorCodeParser;
import errortypes.ErrorClassifier;

import events.EventPublisherHolder;
import events.PublishedEvent;

import android.view.View;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.AbstractMap;
import java.util.Objects;

/**
 * Runs one of several checkout UI actions, selected by {@code caseId}.
 */
public final class CheckoutUiTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 3 each have their own case, and every other value, negative
     * ones included, deletes a saved card.
     */
    public final int caseId;

    /**
     * Object the step acts on: a CheckoutPaymentCallback for cases 0 and 1, a CFErrorResponse for
     * case 2, the activity for case 3, and an ActivityTagPair otherwise.
     */
    public final Object target;
    /**
     * Input for the step, in the same case order: a URL, a CFErrorResponse, an event string, a
     * SavedCardsResponse, or a saved card's instrument id.
     */
    public final Object payload;

    public CheckoutUiTask(int caseId, Object target, Object payload) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every inner path ends in a return, so no case falls through into the next.
        switch (this.caseId) {
            case 0: {
                CashfreeNativeCheckoutActivity activity = ((CheckoutPaymentCallback) this.target).outerActivity;
                // Posts a CheckoutActivityTask with code 0 to the UI thread first. runOnUiThread
                // runs it at once only when run is already on the UI thread; otherwise it runs
                // later.
                activity.runOnUiThread(new CheckoutActivityTask(activity, 0));
                // Removing already open dialog if exists
                if (activity.paymentDialog != null && activity.paymentDialog.isShowing()) {
                    activity.paymentDialog.dismiss();
                }
                String url = (String) this.payload;
                // The new dialog replaces the field even when it is never shown, so later dismiss
                // calls act on it rather than on the old one.
                activity.paymentDialog = new PaymentDialog(activity, url, activity.cfTheme, activity);
                // Showing a dialog on a finishing or destroyed activity can throw, so in that
                // state the dialog is built but left hidden.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.paymentDialog.show();
                }
                return;
            }

            case 1: {
                CashfreeNativeCheckoutActivity activity = ((CheckoutPaymentCallback) this.target).outerActivity;
                activity.runOnUiThread(new CheckoutActivityTask(activity, 0));
                CFErrorResponse cfErrorResponse = (CFErrorResponse) this.payload;
                String errorCode = cfErrorResponse.getCode();
                int errorType;
                // Any exception while parsing the code falls back to type 8, so the error is still
                // classified and handled instead of the exception escaping run.
                try {
                    errorType = ErrorCodeParser.parseErrorType(errorCode);
                } catch (Exception ex) {
                    errorType = 8;
                }

                // Indexes 0, 1, 3 and 4 mark one input field and report the attempt as cancelled.
                // Indexes 5 and 6 report cancelled without a field error, and every other index
                // reports failed and calls onPaymentFailure. Each branch reads
                // selectedPaymentOption, so it must be set before an error arrives.
                switch (ErrorClassifier.indexOf(errorType)) {
                    case 0: {
                        // The field error is set only when the UPI form binding exists; the
                        // analytics events below are sent either way.
                        if (activity.upiFormBinding != null) {
                            activity.upiFormBinding.upiIdInputLayout.setError("Please enter a valid upi id.");
                            activity.upiFormBinding.upiIdInputLayout.setErrorEnabled(true);
                        }
                        // Two events are logged in order: a processing error carrying the code and
                        // message, then a payment end marked cancelled with channel UPI.
                        AbstractMap paymentProcessingErrorExtraData = new ParamMap();
                        paymentProcessingErrorExtraData.put("payment_mode", "UPI");
                        paymentProcessingErrorExtraData.put("channel", activity.selectedPaymentOption.getId());
                        paymentProcessingErrorExtraData.put("payment_method", "COLLECT");
                        paymentProcessingErrorExtraData.put("error_code", cfErrorResponse.getCode());
                        paymentProcessingErrorExtraData.put("error_message", cfErrorResponse.getMessage());
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, paymentProcessingErrorExtraData);
                        AbstractMap paymentEndData = new ParamMap();
                        paymentEndData.put("payment_mode", "UPI");
                        paymentEndData.put("channel", "UPI");
                        paymentEndData.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, paymentEndData);

                        return;
                    }
                    // Phone-number rejection. The mode name comes from the selected option,
                    // payment_method is added only for a non-empty option name, and the stored
                    // transaction id is cleared afterwards.
                    case 1: {
                        if (activity.phoneFormBinding != null) {
                            activity.phoneFormBinding.phoneInputLayout.setError("Phone number given not eligible for payment method");
                            activity.phoneFormBinding.phoneInputLayout.setErrorEnabled(true);
                        }
                        AbstractMap paymentProcessingErrorExtraData = new ParamMap();
                        paymentProcessingErrorExtraData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        paymentProcessingErrorExtraData.put("error_code", cfErrorResponse.getCode());
                        paymentProcessingErrorExtraData.put("error_message", cfErrorResponse.getMessage());
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, paymentProcessingErrorExtraData);
                        AbstractMap paymentEndData = new ParamMap();
                        paymentEndData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        if (activity.selectedPaymentOption.getName() != null && !activity.selectedPaymentOption.getName().isEmpty()) {
                            paymentEndData.put("payment_method", activity.selectedPaymentOption.getName());
                        }
                        paymentEndData.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, paymentEndData);
                        CFPersistence.getInstance().clearTxnID();

                        return;
                    }
                    // Card holder rejection. The processing-error event always names CARD, while
                    // the end event uses the selected option's own mode.
                    case 3: {
                        if (activity.cardFormBinding != null) {
                            activity.cardFormBinding.cardHolderInputLayout.setError("Enter valid card holder's name.");
                            activity.cardFormBinding.cardHolderInputLayout.setErrorEnabled(true);
                        }
                        AbstractMap paymentProcessingErrorExtraData = new ParamMap();
                        paymentProcessingErrorExtraData.put("payment_mode", PaymentMode.CARD.name());
                        paymentProcessingErrorExtraData.put("error_code", cfErrorResponse.getCode());
                        paymentProcessingErrorExtraData.put("error_message", cfErrorResponse.getMessage());
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, paymentProcessingErrorExtraData);
                        AbstractMap paymentEndData = new ParamMap();
                        paymentEndData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        if (activity.selectedPaymentOption.getName() != null && !activity.selectedPaymentOption.getName().isEmpty()) {
                            paymentEndData.put("payment_method", activity.selectedPaymentOption.getName());
                        }
                        paymentEndData.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, paymentEndData);
                        CFPersistence.getInstance().clearTxnID();

                        return;
                    }
                    // Same event flow as the holder-name branch, but the error is shown on the
                    // card number field.
                    case 4: {
                        if (activity.cardFormBinding != null) {
                            activity.cardFormBinding.cardNumberInputLayout.setError("Enter a valid card number.");
                            activity.cardFormBinding.cardNumberInputLayout.setErrorEnabled(true);
                        }
                        AbstractMap paymentProcessingErrorExtraData = new ParamMap();
                        paymentProcessingErrorExtraData.put("payment_mode", PaymentMode.CARD.name());
                        paymentProcessingErrorExtraData.put("error_code", cfErrorResponse.getCode());
                        paymentProcessingErrorExtraData.put("error_message", cfErrorResponse.getMessage());
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_processing_error, paymentProcessingErrorExtraData);
                        AbstractMap paymentEndData = new ParamMap();
                        paymentEndData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        if (activity.selectedPaymentOption.getName() != null && !activity.selectedPaymentOption.getName().isEmpty()) {
                            paymentEndData.put("payment_method", activity.selectedPaymentOption.getName());
                        }
                        paymentEndData.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, paymentEndData);
                        CFPersistence.getInstance().clearTxnID();

                        return;
                    }
                    // Although it is written before 5 and 6, the switch matches by label, so only
                    // indexes without their own case reach here.
                    default: {
                        AbstractMap extraData = new ParamMap();

                        // The three UPI flavours are reported as mode UPI plus a channel. For
                        // example, UPI_COLLECT gives payment_mode UPI and channel COLLECT, while
                        // CARD gives payment_mode CARD and no channel.
                        PaymentMode selectedPaymentMode = activity.selectedPaymentOption.getPaymentMode();
                        if (selectedPaymentMode.equals(PaymentMode.QR_CODE)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "QR");
                        } else if (selectedPaymentMode.equals(PaymentMode.UPI_COLLECT)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "COLLECT");
                        } else if (selectedPaymentMode.equals(PaymentMode.UPI_INTENT)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "INTENT");
                        } else {
                            extraData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        }

                        if (activity.selectedPaymentOption.getName() != null && !activity.selectedPaymentOption.getName().isEmpty()) {
                            extraData.put("payment_method", activity.selectedPaymentOption.getName());
                        }

                        extraData.put("payment_attempt_status", "failed");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, extraData);
                        CFPersistence.getInstance().clearTxnID();

                        // Analytics are sent and the transaction id is cleared before the
                        // activity's failure handler runs.
                        activity.onPaymentFailure(cfErrorResponse);
                        return;
                    }
                    // Same event shape as the default branch, but with status cancelled and no
                    // call to onPaymentFailure.
                    case 5:
                    case 6: {
                        AbstractMap extraData = new ParamMap();

                        PaymentMode selectedPaymentMode = activity.selectedPaymentOption.getPaymentMode();
                        if (selectedPaymentMode.equals(PaymentMode.QR_CODE)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "QR");
                        } else if (selectedPaymentMode.equals(PaymentMode.UPI_COLLECT)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "COLLECT");
                        } else if (selectedPaymentMode.equals(PaymentMode.UPI_INTENT)) {
                            extraData.put("payment_mode", "UPI");
                            extraData.put("channel", "INTENT");
                        } else {
                            extraData.put("payment_mode", activity.selectedPaymentOption.getPaymentMode().name());
                        }

                        if (activity.selectedPaymentOption.getName() != null && !activity.selectedPaymentOption.getName().isEmpty()) {
                            extraData.put("payment_method", activity.selectedPaymentOption.getName());
                        }

                        extraData.put("payment_attempt_status", "cancelled");
                        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, extraData);
                        CFPersistence.getInstance().clearTxnID();

                        return;
                    }
                }
            }

            // Wraps the string and the error into an event with id 2 and hands it to the shared
            // publisher.
            case 2: {
                EventPublisherHolder.publisher.publishEvent(new PublishedEvent(2, (String) this.payload, (CFErrorResponse) this.target));
                return;
            }

            case 3: {
                CashfreeNativeCheckoutActivity activity = (CashfreeNativeCheckoutActivity) this.target;
                SavedCardsResponse apiResponse = (SavedCardsResponse) this.payload;
                // The adapter is built only from the first response; later responses leave the
                // existing list as it is.
                if (activity.savedCardsAdapter == null)
                    activity.savedCardsAdapter = new SavedCardsAdapter(activity.contentLayout, apiResponse.getSavedCards(), activity, activity.cfTheme);

                return;
            }

            default: {
                ActivityTagPair activityTagPair = (ActivityTagPair) this.target;
                // The confirm dialog is dismissed first, so it closes even when no card matches
                // the id; savedCardDeleteDialog must be non-null here.
                activityTagPair.activity.savedCardDeleteDialog.dismiss();
                SavedCardsAdapter adapter = activityTagPair.activity.savedCardsAdapter;
                String id = (String) this.payload;
                int cardIdx = -1;
                // The scan has no break, so with duplicate ids the last match wins, and
                // Objects.equals lets a null id match a null instrument id. For ids [A, B, C] and
                // payload B, cardIdx ends as 1.
                for (int i = 0; i < adapter.savedCards.size(); i++) {
                    if (Objects.equals(((SavedCardsResponse.SavedCards) adapter.savedCards.get(i)).getInstrumentID(), id)) {
                        cardIdx = i;
                    }
                }

                if (cardIdx > -1) {
                    adapter.savedCards.remove(cardIdx);
                    // Notifying with the same index keeps the list view in step with the item just
                    // removed from savedCards.
                    adapter.listAdapter.observable.notifyRemoved(cardIdx);
                }

                // Hides the whole saved-cards section once no cards remain, whether or not a card
                // was removed in this call.
                if (adapter.savedCards.isEmpty()) {
                    adapter.savedCardsView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Fixes caseId at 2, so run publishes this payload string together with this error.
     */
    public CheckoutUiTask(String payload, CFErrorResponse target) {
        this.caseId = 2;
        this.payload = payload;
        this.target = target;
    }
}
