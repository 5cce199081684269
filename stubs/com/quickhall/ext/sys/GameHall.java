package com.quickhall.ext.sys;

/**
 * Stand-in for the game hall app (com.ry.gamecenter.tv), another program: its account service
 * keeps the account data written to it, or given when it is made, and hands it back. A new hall
 * answers readData with it; an old hall answers readData with "" and readAccountData with it.
 */
public class GameHall extends IExConnApi.Stub {

	private final boolean oldHall;
	private volatile String accountData;

	public GameHall(String accountData, boolean oldHall) {
		this.accountData = accountData;
		this.oldHall = oldHall;
	}

	@Override
	public String readData() {
		return oldHall ? "" : readAccountData();
	}

	@Override
	public String readAccountData() {
		return accountData == null ? "" : accountData;
	}

	@Override
	public void writeAccountData(String data) {
		accountData = data;
	}
}
