package cn.egame.terminal.smspay;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the SMS pay SDK (it can't be had here): it sends no message and answers payFailed.
 */
public class EgamePay {
    /** the error code of an order that was not paid */
    public static final int NOT_PAID = -1;

    public static void pay(Activity activity, String alias, EgamePayListener listener) {
        Log.d("EgamePay", "order " + alias + ": not paid");
        listener.payFailed(alias, NOT_PAID);
    }
}
