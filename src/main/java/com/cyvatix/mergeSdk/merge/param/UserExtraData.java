/*
 * Deprecated mutable role report that callers fill through setters. The dataType value tells which
 * game event it describes.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 旧版角色信息（dataType：1 选服，2 创角，3 进入游戏，4 升级，5 退出）
 */
@Deprecated
public class UserExtraData {

    /**
     * The event code is text, so compare it as a string. "3".equals(3) is false.
     */
    private String dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * Role creation time, as free text.
     */
    private String roleCTime;
    private String payLevel;
    private String serverID;
    private String serverName;
    private String extension;

    public String getDataType() {
        return dataType;
    }

    /**
     * Any text is accepted here, including codes outside 1 to 5.
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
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
        // Null fields print as 'null'.
        return "UserExtraData{" +
                "dataType='" + dataType + '\'' +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCTime='" + roleCTime + '\'' +
                ", payLevel='" + payLevel + '\'' +
                ", serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
