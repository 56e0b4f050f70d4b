/*
 * Runs on the dispatching thread, once per registration for the key.
 */
package com.velnolix.body.event;

/**
 * Receives the events of the keys that it is registered for in ZEventCenter.
 */
public interface ZEventDispatch {
    void Changed(ZEvent e);
}
