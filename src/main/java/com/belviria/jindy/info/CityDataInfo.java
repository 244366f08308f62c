package com.belviria.jindy.info;

/**
 * One city of CityDataInfo_one's list; no screen reads its fields.
 */
public class CityDataInfo {
}
