// Stand-in for the billing wrapper's purchase verifier and its verification server, which are not
// rebuilt: a purchase is valid (state 0) when Google Play took its payment, invalid (1) otherwise.
// The result reaches the listener on the main looper.
package com.yifants.sdk.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

public class VerifyPurchaseUtil {
    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase googlePurchase);

        void onVerifyError(int responseCode, GooglePurchase googlePurchase);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVerifyPurchaseListener listener;

    public static VerifyPurchaseUtil getInstance() {
        return new VerifyPurchaseUtil();
    }

    public VerifyPurchaseUtil setMaxVerifyTime(int hours) {
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener l) {
        listener = l;
        return this;
    }

    public VerifyPurchaseUtil build(Context context) {
        return this;
    }

    public void verifyPurchase(int responseCode, Purchase purchase) {
        GooglePurchase result = new GooglePurchase(purchase.getSku(), purchase.paid ? 0 : 1);
        handler.post(() -> {
            if (responseCode == 0) {
                listener.onVerifyFinish(result);
            } else {
                listener.onVerifyError(responseCode, result);
            }
        });
    }
}
