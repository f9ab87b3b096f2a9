package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the payment SDK's payment screen: it charges nothing and answers failed (3), unless a
 * test has called billNext().
 */
public class PaymentActivity extends Activity {
    private static boolean billNext;
    private static long messages;

    public static void billNext() {
        billNext = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PaymentActivity", "product " + getIntent().getStringExtra(PaymentRequest.PRODUCT_NAME));
        setResult(RESULT_OK, new Intent()
                .putExtra(PaymentResponse.BILLING_STATUS, billNext ? 2 : 3)
                .putExtra(PaymentResponse.MESSAGE_ID, ++messages));
        billNext = false;
        finish();
    }
}
