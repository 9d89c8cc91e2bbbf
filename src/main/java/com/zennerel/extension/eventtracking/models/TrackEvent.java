/*
 * Carries one tracked event between the local database and the upload. ApiManager reads every
 * getter to build one JSON object per event. dbId is the value ApiManager expects back in the
 * response's sucIds list, and those values are collected into the set handed to its callback.
 */
package com.zennerel.extension.eventtracking.models;

import org.json.JSONObject;

public class TrackEvent {

    /**
     * 本地数据库 主键ID，自增
     */
    private String dbId;
    /**
     * 事件名称
     */
    private String eventId;
    /**
     * 登录的账号ID
     */
    private String uid;
    /**
     * 会话ID
     */
    private String sessionId;
    /**
     * 事件触发时间
     */
    private String timestamp;
    /**
     * 事件属性
     */
    private JSONObject properties;

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getDbId() {
        return dbId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Kept as a String, matching the varchar(20) timestamp column, so no number format is enforced
     * here.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    /**
     * Meant for logging. String concatenation prints any null field as null, and properties
     * appears through JSONObject.toString.
     */
    @Override
    public String toString() {
        return "TrackEvent{" +
                "dbId='" + dbId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", uid='" + uid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", properties=" + properties +
                '}';
    }
}
