package com.welsatec.alipay;

import android.app.Activity;

import com.dorridex.game.racing.Iap;
import com.welsatec.racing2.NativeRacingLib;

import standin.Alipay;

/**
 * Pays a purchase point through Alipay and tells the engine how it went.
 */
public class AlipayDelegate {

    public static void Pay(Activity activity, int iapId) {
        boolean paid = Alipay.pay(activity, Iap.GetTitle(iapId), Iap.GetDesc(iapId), Iap.GetPrice(iapId));
        // A result is reported on every call; 7 when paid and 8 otherwise go through getResult
        // first.
        NativeRacingLib.onPayResult(iapId, NativeRacingLib.getResult(paid ? 7 : 8));
    }
}
