/*
 * Keeps a static, process-wide map from key to listeners that is only ever added to, and calls the
 * listeners synchronously on the dispatching thread; an exception from one listener skips the rest
 * and reaches the caller.
 */
package com.velnolix.body.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each event to every listener of its key, in the order that they were added.
 */
public class ZEventCenter {

    private static final Map<String, List<ZEventDispatch>> listeners = new HashMap<>();

    public static void addStateListener(String key, ZEventDispatch dispatch) {
        List<ZEventDispatch> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // A listener added twice gets each event twice.
        list.add(dispatch);
    }

    /**
     * The one entry for events: the Unity scripts call it through Android's Java bridge.
     */
    public static void dispatchEvent(String key, Object arg1, Object... args) {
        List<ZEventDispatch> list = listeners.get(key);
        // Events for a key with no listener are dropped.
        if (list == null) {
            return;
        }
        ZEvent e = new ZEvent(key, arg1, args);
        for (ZEventDispatch dispatch : list) {
            dispatch.Changed(e);
        }
    }
}
