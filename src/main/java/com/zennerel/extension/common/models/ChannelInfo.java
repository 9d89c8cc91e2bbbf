/*
 * Carries the channel identifiers read from the installed package: the raw marker text, the legacy
 * numeric marker or the decoded marker (only one of these two is filled), and the channel ID,
 * which keeps the default unless a marker resolves.
 */
package com.zennerel.extension.common.models;

/**
 * 包体渠道信息，由 CommonFunctionUtils.getLogicChannel 从安装包的渠道标记中读出。
 */
public class ChannelInfo {

    /** 未找到渠道标记时使用的渠道号 */
    public static final String DEFAULT_CHANNEL_ID = "10000";

    /** 最终使用的渠道号 */
    private String channelId = DEFAULT_CHANNEL_ID;

    /** 从编码标记解出的渠道号 */
    private String decryptionChannelId = "";

    /** 安装包中渠道标记的原文 */
    private String encryptionChannel = "";

    /** 旧式（纯数字）渠道标记 */
    private String u8OldChannel = "";

    /**
     * Holds the legacy numeric marker or the decoded value when getLogicChannel resolves one;
     * otherwise it is still DEFAULT_CHANNEL_ID.
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * Accepts any value, including null or empty; nothing is checked here.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDecryptionChannelId() {
        return decryptionChannelId;
    }

    public void setDecryptionChannelId(String decryptionChannelId) {
        this.decryptionChannelId = decryptionChannelId;
    }

    public String getEncryptionChannel() {
        return encryptionChannel;
    }

    public void setEncryptionChannel(String encryptionChannel) {
        this.encryptionChannel = encryptionChannel;
    }

    public String getU8OldChannel() {
        return u8OldChannel;
    }

    public void setU8OldChannel(String u8OldChannel) {
        this.u8OldChannel = u8OldChannel;
    }

    @Override
    public String toString() {
        // Lists all four fields; getLogicChannel writes this text to the debug log after it
        // resolves the channel.
        return "ChannelInfo{channelId='" + channelId + "', decryptionChannelId='" + decryptionChannelId
                + "', encryptionChannel='" + encryptionChannel + "', u8OldChannel='" + u8OldChannel + "'}";
    }
}
