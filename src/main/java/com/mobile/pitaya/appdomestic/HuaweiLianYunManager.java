/*
 * Runs Huawei in-app purchases through the HMS Iap client: it checks the billing environment,
 * queries owned purchases and product info, starts purchases either by product id or by a free
 * amount, and consumes delivered purchases. The static fields hold the one purchase in progress
 * (product id or amount, order request and response) plus environment and pending-product state,
 * and the listener objects on each Task share this state. Both purchase entry points first record
 * their request and show a loading dialog. If envStatus is 1 they call checkEnvReady; otherwise
 * they launch a coroutine, or, for an unknown product id, query product info first.
 */
package com.mobile.pitaya.appdomestic;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest;
import com.mobile.shannon.pax.entity.pay.HuaweiOrderResponse;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import org.json.JSONException;

public final class HuaweiLianYunManager {
    /**
     * Starts at -1; both purchase entry points compare it with 1 to choose between an environment
     * check and starting the purchase.
     */
    public static int envStatus = -1;
    public static String purchaseProductId;
    public static HuaweiOrderRequest orderRequest;
    public static HuaweiOrderResponse orderResponse;
    public static final HuaweiLianYunManager INSTANCE;
    /**
     * Raw map; only its key set is read here, as product ids for which purchase skips the
     * product-info query and launches the coroutine directly.
     */
    public static final HashMap pendingProducts;
    /**
     * -1 means no free-amount purchase is active; purchase resets it to -1 and purchaseWithAmount
     * sets the real amount.
     */
    public static float purchaseAmount;
    /**
     * Environment checks failed in a row; a ready environment resets it.
     */
    public static int retryCount;

    static {
        // Eager singleton created when the class loads; the working methods are static and do not
        // use it.
        HuaweiLianYunManager huaweiLianYunManager = new HuaweiLianYunManager();
        INSTANCE = huaweiLianYunManager;
        pendingProducts = new HashMap();
        purchaseAmount = -1.0f;
    }

    public static final void consumePurchase(Activity activity, String inAppPurchaseData) {
        Log.e("HuaweiLianYunManager", String.valueOf("consume: inAppPurchaseData=" + inAppPurchaseData));
        // Nothing is consumed when the activity or data is null, or when the data is blank.
        if (activity == null || inAppPurchaseData == null || kotlin.text.StringsKt.isBlank(inAppPurchaseData)) {
            return;
        }
        // The request is built before parsing, so it is still sent when parsing fails.
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        // Stays empty when the JSON cannot be parsed.
        String purchaseToken = "";
        try {
            purchaseToken = new InAppPurchaseData(inAppPurchaseData).getPurchaseToken();
        } catch (JSONException e) {
            // unparsable purchase data is consumed with an empty token
        }
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        // One listener class handles both outcomes, and each listener holds the same request
        // object.
        Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq)
                .addOnSuccessListener(new ConsumeResultListener(consumeOwnedPurchaseReq))
                .addOnFailureListener(new ConsumeResultListener(consumeOwnedPurchaseReq));
    }

    /**
     * The success listener gets the callback and activity, and the failure listener gets the
     * activity and fromPurchase; purchase passes true and a null callback.
     */
    public static void checkEnvReady(Activity activity, boolean fromPurchase, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        Iap.getIapClient(activity).isEnvReady()
                .addOnSuccessListener(new EnvReadyListener(callback, activity))
                .addOnFailureListener(new EnvCheckFailureListener(activity, fromPurchase));
    }

    public static void queryPurchases(Activity activity) {
        OwnedPurchasesReq request = new OwnedPurchasesReq();
        // In the HMS IAP API, price type 0 is consumable products, so only owned consumables are
        // returned.
        request.setPriceType(0);
        Iap.getIapClient(activity).obtainOwnedPurchases(request)
                .addOnSuccessListener(new PurchaseListener(activity, 0))
                .addOnFailureListener(new androidx.constraintlayout.core.state.a_2(9));
    }

    public static void purchase(Activity activity, String productId, HuaweiOrderRequest huaweiOrderRequest) {
        Log.e("HuaweiLianYunManager", String.valueOf("purchase:" + productId + ", requsetData:" + huaweiOrderRequest));
        // Purchases with a missing activity, a missing request or a blank product id are dropped
        // before any state changes.
        if (activity == null || productId == null || kotlin.text.StringsKt.isBlank(productId) || huaweiOrderRequest == null) {
            return;
        }
        // Overwrites any earlier purchase's state; purchaseAmount is reset to -1 so an earlier
        // free-amount purchase does not carry over.
        purchaseProductId = productId;
        orderRequest = huaweiOrderRequest;
        purchaseAmount = -1.0f;
        // The loading dialog appears before each branch, and all three branches then finish
        // asynchronously.
        DialogHelper.INSTANCE.showLoading(activity);
        if (envStatus == 1) {
            checkEnvReady(activity, true, null);
        } else if (pendingProducts.keySet().contains(productId)) {
            // launch the purchase coroutine
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> HuaweiPurchaseSuspendKt.huaweiPurchaseSuspend(huaweiOrderRequest, productId, activity, continuation));
        } else {
            // The product query uses the request's own price type rather than the fixed 0 used for
            // owned purchases.
            int price_type = huaweiOrderRequest.getPrice_type();
            // A single-item list, so the product-info result holds at most this one product.
            ArrayList productIds = kotlin.collections.CollectionsKt.arrayListOf(new String[]{productId});
            ActionSwitch actionSwitch = new ActionSwitch(activity, productId, huaweiOrderRequest, 0);
            Log.e("HuaweiLianYunManager", String.valueOf("queryProducts priceType=" + price_type));
            // If this lookup succeeds, its result is passed to the ActionSwitch built just above.
            ProductInfoReq productInfoReq = new ProductInfoReq();
            productInfoReq.setPriceType(price_type);
            productInfoReq.setProductIds(productIds);
            Iap.getIapClient(activity).obtainProductInfo(productInfoReq)
                    .addOnSuccessListener(new androidx.camera.camera2.internal.compat.workaround.a_2(12, actionSwitch))
                    .addOnFailureListener(new com.google.android.material.sidesheet.b(price_type, productIds));
        }
    }

    public static void purchaseWithAmount(float f, Activity activity, HuaweiOrderRequest huaweiOrderRequest) {
        if (activity == null || huaweiOrderRequest == null) {
            return;
        }
        // Mirrors purchase with the roles swapped: the amount is stored and purchaseProductId is
        // cleared to null.
        purchaseAmount = f;
        purchaseProductId = null;
        orderRequest = huaweiOrderRequest;
        DialogHelper.INSTANCE.showLoading(activity);
        // There is no product lookup here; unless envStatus is 1, the coroutine starts right away
        // with the amount.
        if (envStatus == 1) {
            checkEnvReady(activity, true, null);
        } else {
            // launch the purchase coroutine
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> HuaweiPricedPurchaseSuspendKt.huaweiPricedPurchaseSuspend(huaweiOrderRequest, f, activity, continuation));
        }
    }
}
