package com.belviria.jindy.info;

/**
 * One entry of Account_Data's paytype list; no screen reads its fields.
 */
public class User_account_paytypeInfo {
}
