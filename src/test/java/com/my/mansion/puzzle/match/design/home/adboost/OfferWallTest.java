/*
 * Drives the offer wall from start to reward on top of SelfAgentStart. A configured install task
 * is clicked, and its detail is read back through the page's prompt bridge. The wall then lists
 * both the install and the follow offer. Once the offered package is present in the shadow package
 * manager, the active-task reward pays 50 coins and the task is no longer offered.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferWallTest extends SelfAgentStart {
    @Test
    public void offerWallAndTasks() {
        assertTrue(SelfAgent.hasFollowTask());
        assertTrue(SelfAgent.hasTask("com.example.castleblocks"));
        SelfAgent.clickTask("com.example.castleblocks", 0);
        // The detail page is the activity that clickTask started, and its data comes back as the
        // prompt's string result.
        String task = bridge(open(AdActivity.OFFER_DETAIL), "OfferBridge://DetailModule/getTaskDetailData?{}");
        assertTrue(task, task.contains("Install Castle Blocks"));

        assertTrue(SelfAgent.hasOffer());
        SelfAgent.showOffer(0);
        Activity wall = open(AdActivity.OFFER);
        String offers = bridge(wall, "OfferBridge://OfferModule/getOfferDatas?{}");
        assertTrue(offers, offers.contains("Castle Blocks") && offers.contains("Follow us"));
        bridge(wall, "OfferBridge://OfferModule/gotoMarketByOffer?{\"index\":0}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.castleblocks";
        // Registers the offered package as installed, after the market jump; the reward and the
        // dropped task are checked only after this.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A one-element array lets the lambda add to the count, because a captured local must be
        // effectively final.
        int[] coins = {0};
        SelfAgent.exeActiveTaskReward((context, count) -> coins[0] += count);
        assertEquals(50, coins[0]);
        assertFalse(SelfAgent.hasTask("com.example.castleblocks"));
    }
}
