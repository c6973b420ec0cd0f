/*
 * Holds two strings, an event name and its content, as one event object. Nothing here checks or
 * interprets either value.
 */
package com.lanravio.service.entity;

public class GeneralEvent {
    private static final String TAG = GeneralEvent.class.getSimpleName();

    private String event;
    private String content;

    public GeneralEvent(String event, String content) {
        this.event = event;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getEvent() {
        return event;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
