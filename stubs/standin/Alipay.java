package standin;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Alipay payment SDK, which can't be had here: it takes the order, charges nothing
 * and answers unpaid.
 */
public class Alipay {

    /** @return whether the order (price in yuan) was paid */
    public static boolean pay(Activity activity, String subject, String body, String price) {
        Log.d("Alipay", "order: " + subject + ", " + body + ", " + price + ": not paid");
        return false;
    }
}
