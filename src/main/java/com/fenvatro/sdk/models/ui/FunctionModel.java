/*
 * Bare constants naming UI functions; with no fields, only name and ordinal identify each one.
 */
package com.fenvatro.sdk.models.ui;

public enum FunctionModel {

    Account,

    OfficialAccounts,

    CustomerServer,

    Forum,

    Gift,

    Notice
}
