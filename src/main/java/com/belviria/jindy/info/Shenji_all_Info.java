/*
 * Pairs the shared status with one version-check object. data stays null until set, so a reader
 * should null-check it before reading is_update.
 */
package com.belviria.jindy.info;

/**
 * Answer of the version check (LoginActivity, SettingActivity).
 */
public class Shenji_all_Info {
    private ResultInfo result;
    private Shenji_data_info data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Shenji_data_info getData() {
        return data;
    }

    public void setData(Shenji_data_info data) {
        this.data = data;
    }
}
