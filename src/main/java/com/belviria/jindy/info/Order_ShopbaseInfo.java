package com.belviria.jindy.info;

/**
 * One entry of OrderShopListData's list; no screen reads its fields.
 */
public class Order_ShopbaseInfo {
}
