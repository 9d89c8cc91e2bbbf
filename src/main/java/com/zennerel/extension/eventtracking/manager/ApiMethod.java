/*
 * Names the service method ApiManager sends with each event upload.
 */
package com.zennerel.extension.eventtracking.manager;

public class ApiMethod {

    //上报事件 - 正常数据
    public static final String SERVICE_SEND_EVENTS = "sdk.game.event";

}
