package com.belviria.jindy.info;

/**
 * One cash type of Cash_Data's list; no screen reads its fields.
 */
public class Cash_typeInfo {
}
