/*
 * Custom event payload read by ApiManager.submitCustomEventData. Null fields are sent as "", and
 * toString prints both fields in single quotes.
 */
package com.zennerel.sdk.models;

/**
 * 自定义事件
 */
public class MergeCustomData {

    // 事件ID
    private String eventId;
    // 事件内容
    private String eventData;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    @Override
    public String toString() {
        return "MergeCustomData{eventId='" + eventId + "', eventData='" + eventData + "'}";
    }
}
