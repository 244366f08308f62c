package com.belviria.jindy.info;

/**
 * Answer of the upgrade and upload requests (JsonDataTransfer.doUpgrade/doUpImg); only its status is
 * read.
 */
public class UpgradeInfo {
    /**
     * Null until set, so check it before reading its code.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
