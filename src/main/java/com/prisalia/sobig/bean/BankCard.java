/*
 * Card record that holds an id, a bank_name, a last_four string and a numeric bank_type, and turns
 * that type into an Android drawable resource id for the card's bank icon. bank_type has a setter
 * but no getter, so getBankImageResource is the only place the class reads it back.
 */
package com.prisalia.sobig.bean;

import com.prisalia.sobig.R;

public class BankCard {

	private String id;
	private String bank_name;
	private String last_four;
	/**
	 * Numeric bank code set through setBank_type. It is 0 when never set, and no constant below
	 * matches 0.
	 */
	private int bank_type;
	/**
	 * These codes are matched only in getBankImageResource; -1 is the error code.
	 */
	private static final int BANK_TYPE_ERROR = -1;
	private static final int BANK_TYPE_CMB = 1;
	private static final int BANK_TYPE_ICBC = 2;
	private static final int BANK_TYPE_BCM = 3;
	private static final int BANK_TYPE_ABC = 4;
	private static final int BANK_TYPE_CCTB = 5;
	private static final int BANK_TYPE_CEB = 6;
	private static final int BANK_TYPE_CMBC = 7;
	private static final int BANK_TYPE_CIB = 8;
	private static final int BANK_TYPE_CCB = 9;
	private static final int BANK_TYPE_GDB = 10;
	private static final int BANK_TYPE_BOS = 11;
	private static final int BANK_TYPE_BOC = 12;
	private static final int BANK_TYPE_SPDB = 13;
	private static final int BANK_TYPE_PSBC = 14;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getLast_four() {
		return last_four;
	}

	public void setLast_four(String last_four) {
		this.last_four = last_four;
	}

	public void setBank_type(int bank_type) {
		this.bank_type = bank_type;
	}

	public int getBankImageResource() {
		// The default icon is assigned before the switch, so any type without a case, including
		// the unset 0, still yields a valid drawable. Example: bank_type 7 hits BANK_TYPE_CMBC and
		// returns icon_bank_cmbc; bank_type 99 falls to default and returns icon_bank_default.
		int bank_imageResource = R.drawable.icon_bank_default;
		switch (bank_type) {
		case BANK_TYPE_ERROR:
			bank_imageResource = R.drawable.icon_bank_default;
			break;
		case BANK_TYPE_CMB:
			bank_imageResource = R.drawable.icon_bank_cmb;
			break;
		case BANK_TYPE_ICBC:
			bank_imageResource = R.drawable.icon_bank_icbc;
			break;
		case BANK_TYPE_BCM:
			bank_imageResource = R.drawable.icon_bank_bcm;
			break;
		case BANK_TYPE_ABC:
			bank_imageResource = R.drawable.icon_bank_abc;
			break;
		case BANK_TYPE_CCTB:
			bank_imageResource = R.drawable.icon_bank_cctb;
			break;
		case BANK_TYPE_CEB:
			bank_imageResource = R.drawable.icon_bank_ceb;
			break;
		case BANK_TYPE_CMBC:
			bank_imageResource = R.drawable.icon_bank_cmbc;
			break;
		case BANK_TYPE_CIB:
			bank_imageResource = R.drawable.icon_bank_cib;
			break;
		case BANK_TYPE_CCB:
			bank_imageResource = R.drawable.icon_bank_ccb;
			break;
		case BANK_TYPE_GDB:
			bank_imageResource = R.drawable.icon_bank_gdb;
			break;
		// BOS has no icon of its own here and shares the default drawable with the error code.
		case BANK_TYPE_BOS:
			bank_imageResource = R.drawable.icon_bank_default;
			break;
		case BANK_TYPE_BOC:
			bank_imageResource = R.drawable.icon_bank_boc;
			break;
		case BANK_TYPE_SPDB:
			bank_imageResource = R.drawable.icon_bank_spdb;
			break;
		case BANK_TYPE_PSBC:
			bank_imageResource = R.drawable.icon_bank_psbc;
			break;
		default:
			break;
		}
		return bank_imageResource;
	}
}
