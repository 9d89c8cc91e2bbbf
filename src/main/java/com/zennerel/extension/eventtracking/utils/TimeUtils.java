package com.zennerel.extension.eventtracking.utils;

/**
 * Time helpers for event properties.
 */
public class TimeUtils {

    /**
     * Duration between two millisecond readings of the same clock, in seconds, for example 1500 ms
     * gives 1.5.
     */
    public static Float duration(long startMillis, long endMillis) {
        return (endMillis - startMillis) / 1000f;
    }
}
