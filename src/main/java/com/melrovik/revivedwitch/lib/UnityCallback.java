package com.melrovik.revivedwitch.lib;

import com.unity3d.player.UnityPlayer;

/**
 * Sends a message to a game object on the Unity side.
 */
public class UnityCallback {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
