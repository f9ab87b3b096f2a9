package mp;

import android.content.Intent;

/**
 * Stand-in for the payment SDK's answer: the billing status (1 pending, 2 billed, 3 failed) and the
 * message id that the stand-in payment screen put in its result.
 */
public class PaymentResponse {
    static final String BILLING_STATUS = "billing_status";
    static final String MESSAGE_ID = "message_id";

    private final Intent mData;

    public PaymentResponse(Intent data) {
        mData = data;
    }

    public int getBillingStatus() {
        return mData.getIntExtra(BILLING_STATUS, 3);
    }

    public long getMessageId() {
        return mData.getLongExtra(MESSAGE_ID, 0);
    }
}
