package com.belviria.jindy.info;

/**
 * A bank entry of the bank lists that the bank-card screens declare; no screen reads its fields.
 */
public class BankDataInfo {
}
