package com.my.mansion.puzzle.match.design.home;

import android.app.Activity;
import android.content.Context;

import com.lorlemex.PurchaseActivity;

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
    }
}
