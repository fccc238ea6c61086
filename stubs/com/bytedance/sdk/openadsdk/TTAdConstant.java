// Stand-in for Pangle's constants (com.bytedance.sdk.openadsdk), see TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
