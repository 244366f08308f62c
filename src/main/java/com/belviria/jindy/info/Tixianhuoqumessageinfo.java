package com.belviria.jindy.info;

/**
 * The removeset part of Tixianhuoqudata; no screen reads its fields.
 */
public class Tixianhuoqumessageinfo {
}
