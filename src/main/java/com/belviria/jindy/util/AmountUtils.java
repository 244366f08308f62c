package com.belviria.jindy.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money conversion between fen (the server's integer amounts) and yuan (what the user reads and
 * types), in BigDecimal so no binary rounding creeps in.
 */
public class AmountUtils {

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	/** Fen to yuan with two decimals, e.g. 1234 gives "12.34" and 5 gives "0.05". */
	public static String changeF2Y(long amount) {
		// Dividing by 100 always ends in at most two decimals, so the divide and UNNECESSARY never
		// throw; setScale pads 1200 to "12.00", and -5 gives "-0.05".
		return BigDecimal.valueOf(amount).divide(HUNDRED).setScale(2, RoundingMode.UNNECESSARY)
				.toPlainString();
	}

	/**
	 * Fen given as text to yuan with two decimals, e.g. "1234" gives "12.34". Text that is not
	 * a whole number of fen (null, "", "12.5", "abc") throws NumberFormatException.
	 */
	public static String changeF2Y(String amount) {
		if (amount == null) {
			throw new NumberFormatException("amount is null");
		}
		return changeF2Y(Long.parseLong(amount.trim()));
	}

	/**
	 * Yuan given as text to whole fen, e.g. "12.34" gives "1234", "0.5" gives "50" and "0" or
	 * "0.00" gives "0"; a third decimal is rounded half up. Blank text gives "0"; other text that
	 * is not a number throws NumberFormatException.
	 */
	public static String changeY2F(String amount) {
		// Whitespace-only text counts as blank.
		if (amount == null || amount.trim().length() == 0) {
			return "0";
		}
		// Thousands separators and both yen signs are stripped, so "¥1,234.50" gives "123450".
		String plain = amount.trim().replace(",", "").replace("￥", "").replace("¥", "");
		// HALF_UP rounds away from zero: "12.345" is 1234.5 fen and gives "1235", "-0.005" gives
		// "-1".
		BigDecimal fen = new BigDecimal(plain).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP);
		return fen.toPlainString();
	}
}
