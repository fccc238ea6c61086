/*
 * Drives native ads through NGAdsAgent and checks where they land: inside a container the caller
 * supplies, and at an offset over the activity's window with side margins, then hidden again. Each
 * show is followed by idling the main looper so posted work runs before the asserts. The events
 * log tells which network served the ad, and shownNative turns that name into the adapter's view
 * so its parent and translations can be checked.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.mansion.puzzle.match.design.home.ads.common.AdSize;
import com.my.mansion.puzzle.match.design.home.ads.common.AdType;
import com.my.mansion.puzzle.match.design.home.nads.ad.NativeAdAdapter;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NativeTest extends NGAdsStart {
    @Test
    public void nativeShowsInAContainerAndAtAPlaceThenHides() {
        assertTrue(NGAdsAgent.hasNative("main"));
        assertTrue(NGAdsAgent.hasNative(1, "main"));
        assertFalse(NGAdsAgent.hasNative(3, "main"));
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container, 640, 500);
        // Gives the container its 640 by 500 bounds directly, so it has a size when the native is
        // placed into it.
        container.layout(0, 0, 640, 500);
        NGAdsAgent.showNative(container, 1, "main");
        shadowOf(getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(events.contains("shown adnative native"));

        NGAdsAgent.showNative(activity, 1, 10, 20, 16, "level_end");
        shadowOf(getMainLooper()).idle();
        // The network is the second word of the latest event: "shown adnative native" yields
        // adnative.
        String network = events.get(events.size() - 1).split(" ")[1];
        View ad = shownNative(network);
        assertEquals(activity.getWindow().getDecorView(), ad.getParent().getParent());
        // The ad box is the screen width less a 16 px margin each side, at a 320 to 250 shape;
        // each translation is the given offset plus half the gap to the ad's own 320 by 250 dp
        // size. With a width of 672 px and density 2, width is 640, both gaps are 0, and the ad
        // sits at x 10, y -20.
        int width = AdSize.getWidthPixels() - 2 * 16;
        assertEquals(10 + (width - (int) (AdSize.density * 320)) / 2f, ad.getTranslationX(), 1f);
        assertEquals(-(20 + (width * 250 / 320 - (int) (AdSize.density * 250)) / 2f), ad.getTranslationY(), 1f);
        int from = events.size();
        NGAdsAgent.hideNative();
        shadowOf(getMainLooper()).idle();
        assertNull(ad.getParent());
        assertEquals("closed " + network + " native", events.get(from));
    }

    @Test
    public void onAScreenTurnedTheOtherWayTheNativeKeepsItsMargins() {
        NGAdsAgent.setScreenDirection(5);
        try {
            NGAdsAgent.showNative(activity, 1, 10, 20, 80, "level_end");
            shadowOf(getMainLooper()).idle();
        } finally {
            NGAdsAgent.setScreenDirection(0);
        }
        View ad = shownNative(events.get(events.size() - 1).split(" ")[1]);
        int width = AdSize.getWidthPixels() - 2 * 80;
        int height = width * 250 / 320;
        assertEquals(AdSize.getWidthPixels() - 20 - (height + (int) (AdSize.density * 320)) / 2f, ad.getTranslationX(), 1f);
        assertEquals(-(10 + (width - (int) (AdSize.density * 250)) / 2f), ad.getTranslationY(), 1f);
    }

    /**
     * Gives null when no native slot has that name; the cast expects every native slot's adapter
     * to be a NativeAdAdapter.
     */
    private static View shownNative(String network) {
        for (AdsData slot : AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_NATIVE_HASH)) {
            if (slot.name.equals(network)) {
                return ((NativeAdAdapter) AdManager.getInstance().getCreatedAdAdapter(slot)).getNativeView();
            }
        }
        return null;
    }
}
