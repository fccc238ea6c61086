// Stand-in for the maker's wrapper around Google Play Billing, which is not rebuilt. It answers
// unpaid: setup succeeds, the SKU query answers for the SKUs asked, and a purchase ends without
// payment (the cancel callback). Only a test's own call (setNextPurchasePaid, addOwnedPurchase)
// makes the next purchase paid or a SKU already owned (response 7). A paid purchase goes to the
// automatic verifier, then is consumed when auto-consume is on. Callbacks come on the main looper.
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GoogleBillingUtil {
    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String itemType, List<SkuDetails> inappList);

        void onQueryFail(int responseCode, String itemType, List<SkuDetails> inappList);

        void onQueryError();
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String errMsg);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> gpList);

        void onQueryUnConsumeFail(int responseCode, String errMsg);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String itemType, int responseCode, List<Purchase> purchaseList);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseCanceled();

        void onPurchaseFailed(int responseCode);

        void onPurchaseError(String errMsg);
    }

    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private boolean nextPurchasePaid;
    private boolean debugAble;
    private boolean autoConsume;
    private VerifyPurchaseUtil verifier;
    private String[] inAppSkus = new String[0];
    private OnStartSetupFinishedListener setupListener;
    private OnQueryFinishedListener queryListener;
    private OnPurchaseFinishedListener purchaseListener;
    private OnConsumeFinishedListener consumeListener;

    public static GoogleBillingUtil getInstance() {
        return new GoogleBillingUtil();
    }

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        this.debugAble = debugAble;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean autoConsume) {
        this.autoConsume = autoConsume;
        return this;
    }

    public GoogleBillingUtil setAutoVerifyPurchase(VerifyPurchaseUtil verifier) {
        this.verifier = verifier;
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] skus) {
        inAppSkus = skus;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener l) {
        setupListener = l;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener l) {
        queryListener = l;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener l) {
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener l) {
        purchaseListener = l;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener l) {
        consumeListener = l;
        return this;
    }

    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener l) {
        return this;
    }

    /** Connects (always succeeds here), then queries the in-app SKUs set on the builder. */
    public GoogleBillingUtil build(Context context) {
        handler.post(() -> {
            setupListener.onSetupSuccess();
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : inAppSkus) {
                details.add(new SkuDetails(sku));
            }
            queryListener.onQuerySuccess("inapp", details);
        });
        return this;
    }

    public void purchaseInApp(Activity activity, String sku) {
        log("purchaseInApp " + sku);
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        handler.post(() -> {
            if (find(sku) != null) {
                purchaseListener.onPurchaseFailed(ITEM_ALREADY_OWNED);
            } else if (!paid) {
                purchaseListener.onPurchaseCanceled();
            } else {
                Purchase purchase = new Purchase(sku, UUID.randomUUID().toString(), true);
                owned.add(purchase);
                purchaseListener.onPurchaseCompleted(0, purchase);
                if (verifier != null) {
                    verifier.verifyPurchase(0, purchase);
                }
                if (autoConsume) {
                    consumeAsync(purchase.getPurchaseToken());
                }
            }
        });
    }

    public void consumeAsync(String purchaseToken) {
        handler.post(() -> {
            if (owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken))) {
                consumeListener.onConsumeSuccess(purchaseToken);
            } else {
                consumeListener.onConsumeFail(ITEM_NOT_OWNED, "not owned: " + purchaseToken);
            }
        });
    }

    public List<Purchase> queryPurchasesInApp() {
        return new ArrayList<>(owned);
    }

    /** Test hook: the next purchase is paid. */
    public void setNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    /** Test hook: the SKU is owned from an earlier, unconsumed paid purchase. */
    public void addOwnedPurchase(String sku) {
        owned.add(new Purchase(sku, UUID.randomUUID().toString(), true));
    }

    private Purchase find(String sku) {
        for (Purchase p : owned) {
            if (p.getSku().equals(sku)) {
                return p;
            }
        }
        return null;
    }

    private void log(String msg) {
        if (debugAble) {
            System.out.println("GoogleBillingUtil: " + msg);
        }
    }
}
