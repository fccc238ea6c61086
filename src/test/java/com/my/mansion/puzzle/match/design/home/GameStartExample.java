/*
 * Runs the game's start sequence once on a Robolectric activity and prints what the ad agents
 * report. Purchases come first: the private InitIAP is called by reflection and one SKU is bought.
 * Then the ad listener is set, the age policy dialog is shown and answered, both agents resume,
 * availability is printed, and the agents pause and are destroyed. The main looper is idled after
 * each step, so posted work runs before the next one.
 */
package com.my.mansion.puzzle.match.design.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.lorlemex.PurchaseActivity;
import com.my.mansion.puzzle.match.design.home.adboost.SelfAgent;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.NGAdsAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part of the start, as Unity makes it, with Robolectric as the Android host. Not a
 * test: run it with the command in the README. Input: -Dskus=a,b (the in-app SKUs), -Dsku=a (the
 * SKU to buy), -Dbirth=yyyy-m (what the player answers in the age dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {
    @Test
    public void start() throws Exception {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = game.get();
        // Without -Dskus two default SKUs are used; -Dsku defaults to the first of them.
        String[] skus = System.getProperty("skus", "coins_100,coins_500").split(",");

        // Unity's JNI call reaches the private InitIAP.
        Method initIAP = PurchaseActivity.class.getDeclaredMethod("InitIAP", Context.class, String[].class, boolean.class);
        initIAP.setAccessible(true);
        initIAP.invoke(PurchaseActivity.Instance, activity, skus, true);
        shadowOf(getMainLooper()).idle();
        PurchaseActivity.Instance.Pay(System.getProperty("sku", skus[0]));
        shadowOf(getMainLooper()).idle();

        // Ads: the game's listener, then the age policy, which brings the configuration and starts
        // SelfAgent and NGAdsAgent.
        NGAdsAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                System.out.println("ad loaded: " + ad.name + " " + ad.type);
            }

            @Override
            public void onAdNoFound(AdBase ad) {
                System.out.println("no ad: " + ad.type);
            }

            @Override
            public void onAdError(AdBase ad, String status_code, Exception e) {
                System.out.println("ad error: " + ad.name + " " + ad.type + " " + status_code);
            }
        });
        NGAdsAgent.showAgePolicy(activity);
        shadowOf(getMainLooper()).idle();
        // The default 1990-4 splits into year 1990 and month 4, which are then looked up among the
        // pickers' displayed values.
        answerAgeDialog(System.getProperty("birth", "1990-4").split("-"));
        SelfAgent.onResume(activity);
        NGAdsAgent.onResume(activity);
        shadowOf(getMainLooper()).idle();
        System.out.println("self-promotion: offer wall " + SelfAgent.hasOffer() + ", more games " + SelfAgent.hasMore());
        System.out.println("mediation: interstitial " + NGAdsAgent.hasInterstitial("main") + ", video " + NGAdsAgent.hasVideo("main")
                + ", native " + NGAdsAgent.hasNative("main") + ", banner " + NGAdsAgent.hasBanner("main"));
        // Teardown mirrors the start: NGAdsAgent pauses and is destroyed, then SelfAgent is
        // destroyed.
        NGAdsAgent.onPause(activity);
        NGAdsAgent.onDestroy(activity);
        SelfAgent.onDestroy(activity);
    }

    /** The player's part: the birth month and year in the age dialog, then confirm. */
    private static void answerAgeDialog(String[] birth) {
        // Each click that opens a dialog makes it the latest one, so the policy dialog is taken
        // before its date text is clicked, and the date dialog after.
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.mansionpuzzle_dateText).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        pick(date.findViewById(R.id.mansionpuzzle_yearPicker), birth[0]);
        pick(date.findViewById(R.id.mansionpuzzle_monthPicker), birth[1]);
        date.findViewById(R.id.mansionpuzzle_okBtn).performClick();
        // The date is confirmed in its own dialog before the policy is confirmed.
        policy.findViewById(R.id.mansionpuzzle_confirmBtn).performClick();
    }

    private static void pick(NumberPicker picker, String value) {
        // Sets the value as the string's index plus one, which assumes the picker's values start
        // at 1. If the displayed values are 1 to 12, month "4" sits at index 3 and sets 4.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(value) + 1);
    }
}
