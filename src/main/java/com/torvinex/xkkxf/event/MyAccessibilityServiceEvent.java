package com.torvinex.xkkxf.event;

/**
 * Asks MyAccessibilityService to perform one global action, such as GLOBAL_ACTION_BACK.
 */
public class MyAccessibilityServiceEvent {

    private final int action;

    public MyAccessibilityServiceEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
