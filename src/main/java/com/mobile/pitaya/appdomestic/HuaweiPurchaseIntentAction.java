/*
 * Turns an order response from the backend into an HMS purchase intent for a free amount. invoke
 * stores the response in HuaweiLianYunManager.orderResponse and serializes it to JSON as the
 * developer payload. It then fills in fixed currency, country, channel and catalog values with the
 * request's product name and id and the formatted amount. The intent is created with
 * createPurchaseIntentWithPrice, and PurchaseResultListener handles both outcomes, with code 2 for
 * success and 3 for failure.
 */
package com.mobile.pitaya.appdomestic;

import android.app.Activity;

import com.google.gson.Gson;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest;
import com.mobile.shannon.pax.entity.pay.HuaweiOrderResponse;

import java.util.Arrays;

public final class HuaweiPurchaseIntentAction implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final HuaweiOrderRequest request;
    public final float amount;
    public final Activity activity;

    public HuaweiPurchaseIntentAction(float amount, Activity activity, HuaweiOrderRequest request) {
        this.request = request;
        this.amount = amount;
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The cast throws ClassCastException if obj is not a HuaweiOrderResponse; the shared
        // static is set before it is serialized on the next lines.
        HuaweiLianYunManager.orderResponse = (HuaweiOrderResponse) obj;
        PurchaseIntentWithPriceReq purchaseIntentWithPriceReq = new PurchaseIntentWithPriceReq();
        purchaseIntentWithPriceReq.setCurrency("CNY");
        // The whole order response, as Gson JSON, travels with the purchase as its payload.
        purchaseIntentWithPriceReq.setDeveloperPayload(new Gson().toJson(HuaweiLianYunManager.orderResponse));
        // In the HMS IAP API, price type 0 is consumable.
        purchaseIntentWithPriceReq.setPriceType(0);
        purchaseIntentWithPriceReq.setSdkChannel("1");
        HuaweiOrderRequest huaweiOrderRequest = this.request;
        purchaseIntentWithPriceReq.setProductName(huaweiOrderRequest.getProductName());
        // Always two decimals, for example 6.5f gives "6.50" and 12f gives "12.00".
        purchaseIntentWithPriceReq.setAmount(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.amount)}, 1)));
        purchaseIntentWithPriceReq.setProductId(huaweiOrderRequest.getProduct_id());
        purchaseIntentWithPriceReq.setServiceCatalog("X5");
        purchaseIntentWithPriceReq.setCountry("CN");
        Activity activity = this.activity;
        // The same Activity gives both the Iap client and the result listeners.
        Iap.getIapClient(activity).createPurchaseIntentWithPrice(purchaseIntentWithPriceReq)
                .addOnSuccessListener(new PurchaseResultListener(activity, 2))
                .addOnFailureListener(new PurchaseResultListener(activity, 3));
        return unit;
    }
}
