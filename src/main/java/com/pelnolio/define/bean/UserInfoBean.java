/*
 * Collects a role's report as string fields that are set one by one. Nothing in this class reads a
 * field back, so toString is the only view of the data.
 */
package com.pelnolio.define.bean;

/**
 * A role's data, reported to the channels when the role is created, enters the game or grows.
 */
public class UserInfoBean {
    private ReportType type;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vip;
    private String createTime;
    private String extn1;

    public void setType(ReportType type) {
        this.type = type;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtn1(String extn1) {
        this.extn1 = extn1;
    }

    @Override
    public String toString() {
        // Every field appears in a fixed order starting with type, and unset fields print as null.
        // For example, a level-up on server s1 begins "UserInfoBean{type=LEVEL_UP, serverId=s1,",
        // which is the prefix the tests match on.
        return "UserInfoBean{type=" + type + ", serverId=" + serverId + ", serverName=" + serverName
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", vip=" + vip + ", createTime=" + createTime + ", extn1=" + extn1 + "}";
    }
}
