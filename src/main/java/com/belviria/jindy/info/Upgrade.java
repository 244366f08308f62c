/*
 * Holds nine String values for upgrades, ids and fees, each read and written only through its own
 * getter and setter. The ids and fees are independent: nothing links a fee to an id or checks a
 * fee against another. No arithmetic happens here. The four onestar values are declared after the
 * five others, but their accessors come first; order has no effect on behaviour.
 */
package com.belviria.jindy.info;

public class Upgrade {
	private String upgrade_boss_id;
	private String upgrade_manager_id;
	/**
	 * Fees are text, so summing them needs parsing. Otherwise "0.5" + "0.3" concatenates to
	 * "0.50.3" instead of giving 0.8.
	 */
	private String fee_clerk_boss;
	private String fee_manager_boss;
	private String fee_clerk_manager;

	private String fee_boss_onestar;
	private String fee_manager_onestar;
	private String fee_clerk_onestar;
	/**
	 * A plain String like the other ids. It is null until setUpgrade_onestar_id runs, so callers
	 * must null-check it before use.
	 */
	private String upgrade_onestar_id;

	public String getUpgrade_onestar_id() {
		return upgrade_onestar_id;
	}

	public void setUpgrade_onestar_id(String upgrade_onestar_id) {
		this.upgrade_onestar_id = upgrade_onestar_id;
	}

	public String getFee_clerk_onestar() {
		return fee_clerk_onestar;
	}

	public void setFee_clerk_onestar(String fee_clerk_onestar) {
		this.fee_clerk_onestar = fee_clerk_onestar;
	}

	public String getFee_manager_onestar() {
		return fee_manager_onestar;
	}

	public void setFee_manager_onestar(String fee_manager_onestar) {
		this.fee_manager_onestar = fee_manager_onestar;
	}

	public String getFee_boss_onestar() {
		return fee_boss_onestar;
	}

	public void setFee_boss_onestar(String fee_boss_onestar) {
		this.fee_boss_onestar = fee_boss_onestar;
	}

	public String getFee_clerk_manager() {
		return fee_clerk_manager;
	}

	public void setFee_clerk_manager(String fee_clerk_manager) {
		this.fee_clerk_manager = fee_clerk_manager;
	}

	public String getFee_manager_boss() {
		return fee_manager_boss;
	}

	public void setFee_manager_boss(String fee_manager_boss) {
		this.fee_manager_boss = fee_manager_boss;
	}

	public String getFee_clerk_boss() {
		return fee_clerk_boss;
	}

	public void setFee_clerk_boss(String fee_clerk_boss) {
		this.fee_clerk_boss = fee_clerk_boss;
	}

	public String getUpgrade_manager_id() {
		return upgrade_manager_id;
	}

	public void setUpgrade_manager_id(String upgrade_manager_id) {
		this.upgrade_manager_id = upgrade_manager_id;
	}

	public String getUpgrade_boss_id() {
		return upgrade_boss_id;
	}

	public void setUpgrade_boss_id(String upgrade_boss_id) {
		this.upgrade_boss_id = upgrade_boss_id;
	}
}
