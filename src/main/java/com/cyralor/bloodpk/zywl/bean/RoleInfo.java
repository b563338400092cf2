/*
 * Holds the role profile that is reported with each role event: server, role name and ID, balance,
 * level, VIP, party, creation time, gender, power, party role, profession and friend list. Like
 * PayBean it has only getters, so values arrive by reflective filling or stay null.
 */
package com.cyralor.bloodpk.zywl.bean;

public class RoleInfo {
	private String serverID;
	private String serverName;
	private String gameRoleName;
	private String gameRoleID;
	/**
	 * The name differs from GameRoleInfo: pageReportsRole sends gameRoleBalance '50' and expects
	 * gameBalance "50" in the SDK log.
	 */
	private String gameRoleBalance;
	private String vipLevel;
	/**
	 * Arrives in GameRoleInfo as gameUserLevel.
	 */
	private String gameRoleLevel;
	private String partyName;
	/**
	 * Kept as text, such as "1700", not as a number.
	 */
	private String roleCreateTime;
	private String partyId;
	private String gameRoleGender;
	private String gameRolePower;
	private String partyRoleId;
	private String partyRoleName;
	private String professionId;
	private String profession;
	private String friendlist;

	public String getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public String getGameRoleID() {
		return gameRoleID;
	}

	public String getGameRoleBalance() {
		return gameRoleBalance;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getGameRoleGender() {
		return gameRoleGender;
	}

	public String getGameRolePower() {
		return gameRolePower;
	}

	public String getPartyRoleId() {
		return partyRoleId;
	}

	public String getPartyRoleName() {
		return partyRoleName;
	}

	public String getProfessionId() {
		return professionId;
	}

	public String getProfession() {
		return profession;
	}

	public String getFriendlist() {
		return friendlist;
	}
}
