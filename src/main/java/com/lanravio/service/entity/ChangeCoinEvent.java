/*
 * Carries an event string together with an AppSettings object; both come in through the
 * constructor and can be replaced with the setters. Nothing here reads or checks either value.
 */
package com.lanravio.service.entity;

import com.lanravio.service.data.bean.reponse.AppSettings;

public class ChangeCoinEvent {
    private static final String TAG = ChangeCoinEvent.class.getSimpleName();

    private String event;
    /**
     * Held by reference, so changes made to that AppSettings elsewhere are visible to anyone
     * reading this event.
     */
    private AppSettings appSettings;

    public ChangeCoinEvent(String event, AppSettings appSettings) {
        this.event = event;
        this.appSettings = appSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public String getEvent() {
        return event;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
