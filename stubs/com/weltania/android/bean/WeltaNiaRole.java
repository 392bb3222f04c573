// Stand-in for the channel platform's role bean (host SDK): what the game reports of its role.
package com.weltania.android.bean;

public class WeltaNiaRole {
    private String serverId, serverName, roleId, roleName, roleLevel;

    public WeltaNiaRole(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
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
}
