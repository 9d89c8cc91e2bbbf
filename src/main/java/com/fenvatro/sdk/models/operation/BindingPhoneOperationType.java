/*
 * Actions after phone binding, each constant carrying a fixed int returned by getValue.
 */
package com.fenvatro.sdk.models.operation;

/**
 * 绑定手机完成后的操作
 */
public enum BindingPhoneOperationType {

    Nothing(0),

    Login(1);

    private final int value;

    BindingPhoneOperationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
