/*
 * An immutable holder for one role-report record: every field is final, set once by the
 * constructor and exposed only through getters. The constructor stores its arguments unchecked, so
 * nulls are kept as given. Every value except the type is text, including the level, create time
 * and recharge level, so no number parsing happens here.
 */
package com.fenvatro.sdk.models.extraData;

/**
 * 角色信息
 */
public class FawUserExtraData {

    private final ChannelExtraDataType type;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String roleCreateTime;
    /**
     * 充值等级（VIP等级）
     */
    private final String rechargeLevel;
    private final String extension;

    /**
     * The argument order is type, server id, server name, role id, role name, role level, create
     * time, recharge level, extension. Swapping two adjacent string arguments still compiles, so
     * callers must keep this exact order.
     */
    public FawUserExtraData(ChannelExtraDataType type, String serverId, String serverName, String roleId, String roleName, String roleLevel, String roleCreateTime, String rechargeLevel, String extension) {
        this.type = type;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.roleCreateTime = roleCreateTime;
        this.rechargeLevel = rechargeLevel;
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "FawUserExtraData{" +
                "type=" + type +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", rechargeLevel='" + rechargeLevel + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }

    public ChannelExtraDataType getType() {
        return type;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRechargeLevel() {
        return rechargeLevel;
    }

    public String getExtension() {
        return extension;
    }
}
