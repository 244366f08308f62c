package com.belviria.jindy.info;

/**
 * One entry of YonjinJLdata's list; no screen reads its fields.
 */
public class Yonjin_jiluListInfo {
}
