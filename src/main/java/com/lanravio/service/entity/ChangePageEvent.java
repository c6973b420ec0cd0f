/*
 * Carries two int targets, parentChangeTo and childChangeTo, plus an optional event string. The
 * class only stores these values and returns them; what each number selects is decided by whoever
 * reads the event.
 */
package com.lanravio.service.entity;

public class ChangePageEvent {
    private static final String TAG = ChangePageEvent.class.getSimpleName();

    private int parentChangeTo;
    private int childChangeTo;
    private String event;

    /**
     * This two-argument form leaves event null, so readers of getEvent must handle null.
     */
    public ChangePageEvent(int parentChangeTo, int childChangeTo) {
        this.parentChangeTo = parentChangeTo;
        this.childChangeTo = childChangeTo;
    }

    /**
     * Same as the two-argument form but also records an event string alongside the targets.
     */
    public ChangePageEvent(int parentChangeTo, int childChangeTo, String event) {
        this.parentChangeTo = parentChangeTo;
        this.childChangeTo = childChangeTo;
        this.event = event;
    }

    public int getChildChangeTo() {
        return childChangeTo;
    }

    public String getEvent() {
        return event;
    }

    public int getParentChangeTo() {
        return parentChangeTo;
    }

    public void setChildChangeTo(int childChangeTo) {
        this.childChangeTo = childChangeTo;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setParentChangeTo(int parentChangeTo) {
        this.parentChangeTo = parentChangeTo;
    }
}
