// Stand-in for the Unity engine's UnityPlayer: only the call that this app makes. It prints each
// message and keeps it, so a run can read what the game received.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    /** Every message sent, as "object.method:message", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    /**
     * In Unity this calls the named method on that scene object instead.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String sent = gameObject + "." + method + ":" + message;
        System.out.println("UnitySendMessage " + sent);
        messages.add(sent);
    }
}
