/*
 * Carries one event code plus an optional string payload; the single-argument constructor leaves
 * data null, which toString then prints as data='null'.
 */
package com.cynovia.base.models.message;

public class MessageEvent {
    /**
     * 消息的具体指令
     */
    public MessageCode code;

    /**
     * 附带的数据
     */
    public String data;

    public MessageEvent(MessageCode code, String data) {
        this.code = code;
        this.data = data;
    }

    public MessageEvent(MessageCode code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "MessageEvent{" + "code=" + code + ", data='" + data + '\'' + '}';
    }

}
