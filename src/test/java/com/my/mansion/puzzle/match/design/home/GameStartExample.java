package com.my.mansion.puzzle.match.design.home;

import android.app.Activity;
import android.content.Context;

import com.fineboost.core.plugin.BaseAgent;
import com.lorlemex.PurchaseActivity;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The game's part of the start, as Unity makes it, with Robolectric as the Android host. Not a
 * test: run it with the command in the README. Input: -Dskus=a,b (the in-app SKUs), -Dsku=a (the
 * SKU to buy).
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] skus = System.getProperty("skus", "coins_100,coins_500").split(",");

        // Unity's JNI call reaches the private InitIAP.
        Method initIAP = PurchaseActivity.class.getDeclaredMethod("InitIAP", Context.class, String[].class, boolean.class);
        initIAP.setAccessible(true);
        initIAP.invoke(PurchaseActivity.Instance, activity, skus, true);
        shadowOf(getMainLooper()).idle();
        PurchaseActivity.Instance.Pay(System.getProperty("sku", skus[0]));
        shadowOf(getMainLooper()).idle();

        // Self-promotion: the configuration arrives, then the game's lifecycle calls.
        BaseAgent.onCreate(activity, () -> SelfAgent.initData(activity));
        SelfAgent.onCreate(activity);
        shadowOf(getMainLooper()).idle();
        SelfAgent.onResume(activity);
        System.out.println("self-promotion: offer wall " + SelfAgent.hasOffer() + ", more games " + SelfAgent.hasMore()
                + ", native ad " + SelfAgent.getNativeAdData().title);
        SelfAgent.onDestroy(activity);
    }
}
