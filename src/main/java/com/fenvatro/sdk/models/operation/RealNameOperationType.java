/*
 * Actions after real-name verification, each constant carrying a fixed int from 0 to 3 returned by
 * getValue.
 */
package com.fenvatro.sdk.models.operation;

/**
 * 实名认证完成后的操作
 */
public enum RealNameOperationType {

    Nothing(0),

    Login(1),

    Pay(2),

    RealNameInfo(3);

    /**
     * Nothing here maps an int back to a constant; each value is fixed at declaration.
     */
    private final int value;

    RealNameOperationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
