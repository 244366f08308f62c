package com.belviria.jindy.info;

/**
 * One entry of TixianOrderdata's list; no screen reads its fields.
 */
public class Order_jiluListInfo {
}
