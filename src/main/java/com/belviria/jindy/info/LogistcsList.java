package com.belviria.jindy.info;

/**
 * One entry of LogistiscData's list; no screen reads its fields.
 */
public class LogistcsList {
}
