package com.belviria.jindy.info;

/**
 * Answer of the income request (JsonDataTransfer.doIncome); callers read only its status.
 */
public class AccountIncomeInfo {
    /**
     * Null when the answer has no result object, so check before reading the status.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
