// Stand-in for the Unity engine's player class: Unity is not here. UnitySendMessage prints each
// message, so a run shows what reaches the game.
package com.unity3d.player;

public class UnityPlayer {
    /**
     * Only prints, unlike Unity, which calls the named method on the named game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + param + ")");
    }
}
