/*
 * Holds service id, product name, display string, icon and type in the builder, then puts them as
 * extras on an Intent aimed at PaymentActivity; the request keeps the builder itself, so setters
 * called after build() change later intents.
 */
package mp;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the payment SDK's request (the SDK can't be had here): it carries the product to the
 * stand-in payment screen, PaymentActivity.
 */
public class PaymentRequest {
    static final String SERVICE_ID = "service_id";
    static final String PRODUCT_NAME = "product_name";
    static final String DISPLAY_STRING = "display_string";
    static final String ICON = "icon";
    static final String TYPE = "type";

    private final PaymentRequestBuilder mBuilder;

    private PaymentRequest(PaymentRequestBuilder builder) {
        mBuilder = builder;
    }

    public Intent toIntent(Context context) {
        return new Intent(context, PaymentActivity.class)
                .putExtra(SERVICE_ID, mBuilder.mServiceId)
                .putExtra(PRODUCT_NAME, mBuilder.mProductName)
                .putExtra(DISPLAY_STRING, mBuilder.mDisplayString)
                .putExtra(ICON, mBuilder.mIcon)
                .putExtra(TYPE, mBuilder.mType);
    }

    public static class PaymentRequestBuilder {
        private String mServiceId;
        private String mProductName;
        private String mDisplayString;
        private int mIcon;
        private int mType;

        public void setService(String serviceId, String serviceSecret) {
            mServiceId = serviceId;
        }

        public void setDisplayString(String displayString) {
            mDisplayString = displayString;
        }

        public void setProductName(String productName) {
            mProductName = productName;
        }

        public void setIcon(int icon) {
            mIcon = icon;
        }

        public void setType(int type) {
            mType = type;
        }

        public PaymentRequest build() {
            return new PaymentRequest(this);
        }
    }
}
