package com.belviria.jindy.info;

/**
 * One entry of ExpressInfo_Data's list; no screen reads its fields.
 */
public class ExpressListInfo {
}
