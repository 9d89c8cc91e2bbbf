/*
 * Read-only role data filled from web JSON. There are no setters or constructor arguments, so
 * values arrive only through direct field assignment. Renaming a field therefore changes the JSON
 * key it expects.
 */
package com.cynovia.base.models;

/**
 * Description : 网页角色信息 Bean（h5Submit 传入的 JSON，键名即字段名）
 */
public class ShellRoleInfo {

    // 角色ID
    private String roleId;

    // 角色名称
    private String roleName;

    // 角色等级
    private String roleLevel;

    // 角色创建时间
    private String roleCreateTime;

    // 角色VIP等级
    private String roleVipLevel;

    // 区服ID
    private String serverId;

    // 区服名称
    private String serverName;

    // 透传参数
    private String extension;

    /**
     * Every field is a String, including level and time. A key missing from the JSON leaves its
     * field null.
     */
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

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, so it cannot be told apart from the literal
        // text "null".
        return "ShellRoleInfo{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
