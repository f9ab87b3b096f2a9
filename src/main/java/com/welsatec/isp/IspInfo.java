package com.welsatec.isp;

/**
 * Order aliases of the purchase points for SMS pay; the same eight ids as Iap.
 */
public class IspInfo {

    /**
     * Cases must match Iap's ids exactly; an id added there without a case here gets the empty
     * alias, as do 0 and any negative id.
     */
    public static String GetOrderIdGame189(int iapId) {
        // Unknown ids give an empty string, never null.
        String orderId = "";

        switch (iapId) {
            case 2:
                orderId = "YOUR_ORDER_ID_1";
                break;
            case 5:
                orderId = "YOUR_ORDER_ID_2";
                break;
            case 6:
                orderId = "YOUR_ORDER_ID_3";
                break;
            case 15:
                orderId = "YOUR_ORDER_ID_4";
                break;
            case 30:
                orderId = "YOUR_ORDER_ID_5";
                break;
            case 60:
                orderId = "YOUR_ORDER_ID_6";
                break;
            case 100:
                orderId = "YOUR_ORDER_ID_7";
                break;
            case 200:
                orderId = "YOUR_ORDER_ID_8";
                break;
            default:
                break;
        }
        return orderId;
    }
}
