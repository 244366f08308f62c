package com.belviria.jindy.info;

import java.util.List;

/**
 * The data part of Zhangdan_weixinInfo: a page of bill lines.
 */
public class Zhangdan_weixin_listData {
    /**
     * Bill lines of this page; null until setList is called.
     */
    private List<Zhangdan_twoMessage> list;

    public List<Zhangdan_twoMessage> getList() {
        return list;
    }

    public void setList(List<Zhangdan_twoMessage> list) {
        this.list = list;
    }
}
