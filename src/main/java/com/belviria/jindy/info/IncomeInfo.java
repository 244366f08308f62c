package com.belviria.jindy.info;

/**
 * One entry of IncomeData's list; no screen reads its fields.
 */
public class IncomeInfo {
}
