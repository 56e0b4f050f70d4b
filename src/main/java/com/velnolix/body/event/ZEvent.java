/*
 * Built once per dispatch and shared by all listeners; args is empty when the caller gave only a
 * key and an object.
 */
package com.velnolix.body.event;

/**
 * One event: its key from ZEventMgr, the object that it concerns and its arguments.
 */
public class ZEvent {

    public final String key;
    public final Object arg1;
    public final Object[] args;

    public ZEvent(String key, Object arg1, Object[] args) {
        this.key = key;
        this.arg1 = arg1;
        this.args = args;
    }
}
