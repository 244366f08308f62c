package com.belviria.jindy.info;

/**
 * One entry of Level_freeDate's list; no screen reads its fields.
 */
public class Level_feeInfo {
}
