/*
 * Role report payload sent by ApiManager.submitExtraData; heartbeat reuses its role and server
 * fields. Every field is null until set, and ApiManager sends null strings as "".
 */
package com.zennerel.sdk.models;

/**
 * 角色信息上报参数
 */
public class MergeUserExtraData {

    /**
     * ApiManager sends the enum constant name, for example LevelUp becomes "LevelUp", or "" when
     * this is null.
     */
    private MergeExtraDataType dataType;
    /**
     * userId and userName are sent only by submitExtraData; heartbeat takes user ids from the
     * current user instead.
     */
    private String userId;
    private String userName;
    /**
     * roleId through roleLevel, plus serverId and serverName, are the fields copied by
     * ApiManager.putRole, so both the role report and the heartbeat send them.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * roleCreateTime and roleVipLevel are stored as strings and sent only with the role report,
     * never with the heartbeat.
     */
    private String roleCreateTime;
    private String roleVipLevel;
    private String serverId;
    private String serverName;
    private String extension;

    public MergeExtraDataType getDataType() {
        return dataType;
    }

    public void setDataType(MergeExtraDataType dataType) {
        this.dataType = dataType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Lists every field without quotes; dataType prints as its constant name, or null when
        // unset.
        return "MergeUserExtraData{"
                + "dataType=" + dataType
                + ", userId=" + userId
                + ", userName=" + userName
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", roleCreateTime=" + roleCreateTime
                + ", roleVipLevel=" + roleVipLevel
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", extension=" + extension
                + "}";
    }
}
