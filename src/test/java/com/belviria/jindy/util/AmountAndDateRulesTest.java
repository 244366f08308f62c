/*
 * Checks the fen/yuan conversions in AmountUtils and the day-text parsing in DateUtils with plain
 * JUnit, with no Android runner involved.
 */
package com.belviria.jindy.util;

import static org.junit.Assert.assertEquals;

import com.belviria.jindy.DateUtils;

import org.junit.Test;

import java.util.Calendar;

/** The money and date rules that the statements, withdrawals and filters rest on. */
public class AmountAndDateRulesTest {
	@Test
	public void fenAndYuanConvertExactlyAndRoundHalfUp() {
		assertEquals("12.34", AmountUtils.changeF2Y("1234"));
		assertEquals("0.05", AmountUtils.changeF2Y(5));
		assertEquals("1234", AmountUtils.changeY2F("12.34"));
		assertEquals("50", AmountUtils.changeY2F("0.5"));
		// Half a fen rounds up to a whole fen, so 0.005 yuan becomes "1".
		assertEquals("1", AmountUtils.changeY2F("0.005"));
		// Empty yuan text converts to "0" and does not throw.
		assertEquals("0", AmountUtils.changeY2F(""));
		assertEquals("99.99", AmountUtils.changeF2Y(AmountUtils.changeY2F("99.99")));
	}

	@Test(expected = NumberFormatException.class)
	public void fenThatIsNotWholeIsRefused() {
		AmountUtils.changeF2Y("12.5");
	}

	@Test
	public void dayTextsReadAsLocalMidnightInBothForms() {
		// clear() zeroes every field, the time of day included, so the expected value is local
		// midnight of the set day and not the current hour and milliseconds.
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(2016, Calendar.MAY, 10);
		assertEquals(day.getTimeInMillis(), DateUtils.getStringToDate1("2016-05-10"));
		assertEquals(day.getTimeInMillis(), DateUtils.getStringToDate("2016年05月10日"));
		assertEquals("2016-05-10", DateUtils.getDateToString6(DateUtils.getStringToDate("2016年05月10日")));
		// Text that cannot be parsed yields 0 and does not throw.
		assertEquals(0, DateUtils.getStringToDate1("not a day"));
	}
}
