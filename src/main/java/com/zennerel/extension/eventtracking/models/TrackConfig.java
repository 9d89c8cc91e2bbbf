/*
 * Immutable tracking settings, made either directly through the constructor or step by step
 * through Builder, whose chained withX calls each return the same builder. Fields left unset on
 * the builder keep Java defaults: null ids, debug false and an upload interval of 0.
 */
package com.zennerel.extension.eventtracking.models;

public class TrackConfig {
    private String appId;
    private String appKey;
    private boolean debug;
    private int uploadInterval;

    public TrackConfig(String appId, String appKey, boolean debug, int uploadInterval) {
        this.appId = appId;
        this.appKey = appKey;
        this.debug = debug;
        this.uploadInterval = uploadInterval;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean debug;
        private int uploadInterval;

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withUploadInterval(int interval) {
            this.uploadInterval = interval;
            return this;
        }

        /**
         * Each build call makes a new TrackConfig from the builder's current values, so one
         * builder can produce several configs.
         */
        public TrackConfig build() {
            return new TrackConfig(appId, appKey, debug, uploadInterval);
        }
    }

}
