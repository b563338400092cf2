/*
 * Holds one purchase request: the order part (order ID, goods name and ID, count, amount, extras)
 * and the buying role's server, name, level, VIP, balance and party. There are only getters and no
 * constructor arguments, so the fields stay null or zero unless something fills them reflectively,
 * such as a JSON library. Every field name matches a setter on OrderInfo or GameRoleInfo, so the
 * values can be copied across one for one.
 */
package com.cyralor.bloodpk.zywl.bean;

public class PayBean {
	private String serverID;
	private String serverName;
	private String gameRoleName;
	private String gameRoleID;
	private String gameUserLevel;
	private String vipLevel;
	private String gameBalance;
	private String partyName;
	private String cpOrderID;
	private String goodsName;
	/**
	 * The only numeric fields. count is a whole number of items, such as 60, and amount is a
	 * decimal price, such as 6.5.
	 */
	private int count;
	private double amount;
	private String goodsID;
	private String extrasParams;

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

	public String getGameUserLevel() {
		return gameUserLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public String getGameBalance() {
		return gameBalance;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getCpOrderID() {
		return cpOrderID;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getCount() {
		return count;
	}

	public double getAmount() {
		return amount;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public String getExtrasParams() {
		return extrasParams;
	}
}
