/*
 * Builds a payment request for a purchase-point id, using ids drawn from the set Iap's lookups
 * take. A switch picks the service id, secret, display text and product name. A PaymentRequest
 * builder is then filled with them plus a fixed icon and type and built.
 */
package com.dorridex.game.racing;

import mp.PaymentRequest;

public class ProductUtil {
    // 通过id查找商品详细信息
    public static PaymentRequest createPaymentRequest(int type) {
        // All four strings start empty, so an id with no case reaches the builder with empty
        // service credentials and names.
        String productName = "";
        String displayString = "";
        String serviceId = "";
        String serviceSecret = "";
        // Never set in the switch, so every request is built with type 0.
        int paymentType = 0;
        switch (type) {
            case 15:
                serviceId = "YOUR_SERVICE_ID_3";
                serviceSecret = "YOUR_SERVICE_SECRET_3";
                displayString = "get 3,500,000 coins";
                productName = "lostcar_coins_15";
                break;
            // Ids 30, 60, 100 and 200 share one service id and secret pair. Only displayString and
            // productName tell those requests apart.
            case 30:
                serviceId = "YOUR_SERVICE_ID_4";
                serviceSecret = "YOUR_SERVICE_SECRET_4";
                displayString = "get 9,000,000 coins";
                productName = "lostcar_coins_30";
                break;
            case 5:
                serviceId = "YOUR_SERVICE_ID_1";
                serviceSecret = "YOUR_SERVICE_SECRET_1";
                displayString = "get 1,000,000 coins";
                productName = "lostcar_coins_5";
                break;
            case 60:
                serviceId = "YOUR_SERVICE_ID_4";
                serviceSecret = "YOUR_SERVICE_SECRET_4";
                displayString = "get 21,000,000 coins";
                productName = "lostcar_coins_60";
                break;
            case 100:
                serviceId = "YOUR_SERVICE_ID_4";
                serviceSecret = "YOUR_SERVICE_SECRET_4";
                displayString = "get 35,000,000 coins";
                productName = "lostcar_coins_100";
                break;
            case 200:
                serviceId = "YOUR_SERVICE_ID_4";
                serviceSecret = "YOUR_SERVICE_SECRET_4";
                displayString = "get 72,800,000 coins";
                productName = "lostcar_coins_200";
                break;

            case 6:
                serviceId = "YOUR_SERVICE_ID_2";
                serviceSecret = "YOUR_SERVICE_SECRET_2";
                displayString = "unlock all levels";
                productName = "lostcar_coins_6";
                break;
            default:
                break;
        }
        // A new builder on each call, so nothing carries over between requests.
        PaymentRequest.PaymentRequestBuilder prb = new PaymentRequest.PaymentRequestBuilder();
        // serviceId为MMTE商品计费Id，
        // serviceSecret为秘钥
        prb.setService(serviceId, serviceSecret);
        prb.setDisplayString(displayString); // 商品显示名称
        prb.setProductName(productName); // 此次商品名称
        // The same drawable is used as the icon for every id.
        prb.setIcon(R.drawable.dialog_bg_click); // 商品icon
        prb.setType(paymentType);
        return prb.build();
    }
}
