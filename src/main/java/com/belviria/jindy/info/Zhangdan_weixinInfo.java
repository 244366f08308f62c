package com.belviria.jindy.info;

/**
 * Answer of the bill lines list.
 */
public class Zhangdan_weixinInfo {
    /**
     * Pairs the answer's result part with a wrapper whose list holds the Zhangdan_twoMessage
     * lines.
     */
    private ResultInfo result;
    private Zhangdan_weixin_listData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * May be null; reach the lines through getData().getList() only after checking both levels.
     */
    public Zhangdan_weixin_listData getData() {
        return data;
    }

    public void setData(Zhangdan_weixin_listData data) {
        this.data = data;
    }
}
