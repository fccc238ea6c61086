/*
 * Checks the showBanner overloads on the shared NGAdsStart setup. Each call is expected to leave
 * one AdView directly in the window's decor view: the default and position 2 at the bottom,
 * position 1 at the top. A repeat call moves the same view instead of adding a new one, and a
 * float argument changes its scale. hideBanner detaches it.
 */
package com.my.mansion.puzzle.match.design.home.nads;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.my.mansion.puzzle.match.design.home.nads.view.AdView;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BannerTest extends NGAdsStart {
    /**
     * Idles first so posted placement work has run, then takes the last AdView among the decor's
     * children and asserts its vertical gravity; if no AdView is present, banner stays null and
     * the assertion throws.
     */
    private AdView banner(int position) {
        shadowOf(getMainLooper()).idle();
        AdView banner = null;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AdView) {
                banner = (AdView) decor.getChildAt(i);
            }
        }
        assertEquals(position, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        return banner;
    }

    @Test
    public void eachOverloadPutsANetworkBannerWhereAskedAndHideRemovesIt() {
        assertTrue(NGAdsAgent.hasBanner("main"));
        NGAdsAgent.showBanner(activity);
        AdView bottom = banner(Gravity.BOTTOM);
        assertEquals(1, bottom.getChildCount());
        assertTrue(events.contains("shown facebook banner"));
        NGAdsAgent.showBanner(activity, 1);
        assertSame(bottom, banner(Gravity.TOP));
        NGAdsAgent.showBanner(activity, 2, 160f);
        // The float 160f gives a scale of 0.5, and the plain overload afterwards brings it back to
        // 1.
        assertEquals(0.5f, banner(Gravity.BOTTOM).getScaleX(), 0.01f);
        NGAdsAgent.showBanner(activity);
        assertEquals(1f, banner(Gravity.BOTTOM).getScaleX(), 0.01f);
        NGAdsAgent.hideBanner(activity);
        shadowOf(getMainLooper()).idle();
        // Hiding removes the view from the decor rather than only changing its visibility.
        assertNull(bottom.getParent());
    }
}
