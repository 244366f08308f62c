package com.belviria.jindy.info;

/**
 * The user part of Logindata_new; no screen reads its fields.
 */
public class Loginuser_info {
}
