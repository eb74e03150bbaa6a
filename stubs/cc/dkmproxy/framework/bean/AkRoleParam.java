package cc.dkmproxy.framework.bean;

/*
 * Stand-in for the host framework: the role info that the game reports.
 */
public class AkRoleParam {

	private String roleId;
	private String roleName;
	private int roleLevel;
	private String serverId;

	public AkRoleParam(String roleId, String roleName, int roleLevel, String serverId) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}
}
