package com.belviria.jindy.info;

/**
 * One entry of PayData's list; no screen reads its fields.
 */
public class Pay_typeInfo {
}
