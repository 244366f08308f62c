package com.belviria.jindy.info;

/**
 * Answer of an upgrade request; LevelActivity shows its msg.
 */
public class Shengji_old {
    /**
     * Null until set, so check it before showing its msg.
     */
    private ResultInfo result;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }
}
