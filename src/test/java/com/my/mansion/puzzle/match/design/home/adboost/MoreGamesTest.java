/*
 * Checks that the more-games wall is available and that its bridge call for the list returns both
 * configured app titles.
 */
package com.my.mansion.puzzle.match.design.home.adboost;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MoreGamesTest extends SelfAgentStart {
    @Test
    public void moreGamesWallShowsTheConfiguredApps() {
        assertTrue(SelfAgent.hasMore());
        SelfAgent.showMore();
        String apps = bridge(open(AdActivity.MORE), "MoreBridge://MoreModule/getMoreDatas?{}");
        assertTrue(apps, apps.contains("Garden Match") && apps.contains("Castle Blocks"));
    }
}
