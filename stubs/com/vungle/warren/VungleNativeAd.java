// Stand-in for Vungle's native ad (com.vungle.warren), see Vungle: a plain View. Rendering it
// reports start; finishing the display reports end, not completed.
package com.vungle.warren;

import android.view.View;

public class VungleNativeAd {
    private final String placementId;
    private final PlayAdCallback callback;
    private View view;
    private boolean finished;

    VungleNativeAd(String placementId, PlayAdCallback callback) {
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            view = new View(Vungle.context);
            Vungle.post(() -> callback.onAdStart(placementId));
        }
        return view;
    }

    public void setAdVisibility(boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void finishDisplayingAd() {
        if (view != null && !finished) {
            finished = true;
            Vungle.post(() -> callback.onAdEnd(placementId, false, false));
        }
    }
}
