// Stand-in for Pangle's ad loader (com.bytedance.sdk.openadsdk), see TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.BiConsumer;

public class TTAdNative {
    public interface BannerAdListener {
        void onError(int code, String message);
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        load(slot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            // Cached is reported right after load here; Pangle reports it only once the video has
            // downloaded.
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            // No download here either, so cached follows load at once.
            listener.onRewardVideoCached();
        });
    }

    /** Posts loaded for a code id made only of digits, error -1 otherwise. */
    private static void load(AdSlot slot, BiConsumer<Integer, String> error, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (String.valueOf(slot.codeId).matches("\\d+")) {
                loaded.run();
            } else {
                error.accept(-1, "malformed code id: " + slot.codeId);
            }
        });
    }
}
