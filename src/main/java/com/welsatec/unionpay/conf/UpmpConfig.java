package com.welsatec.unionpay.conf;

/**
 * The merchant's UnionPay settings.
 */
public class UpmpConfig {
    public static final String VERSION = "1.0.0";
    /**
     * Used both to form-encode the request and to decode each answer value in UpmpService.
     */
    public static final String CHARSET = "UTF-8";
    public static final String MER_ID = "YOUR_MERCHANT_ID";
    public static final String MER_BACK_END_URL = "http://gameserver.example/unionpay/notify";
    public static final String MER_FRONT_END_URL = "http://gameserver.example/unionpay/return";
    // where UpmpService asks for a trade number
    public static final String TRADE_URL = "http://upmp.example/gateway/merchant/trade";
}
