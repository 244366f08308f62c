package com.belviria.jindy.info;

/**
 * Answer of the withdrawal fee: fee per withdrawal, minimum amount and a note.
 */
public class Tixian_feiyon_Info {
    private ResultInfo result;
    /**
     * Null until set; read fee and min only when this is not null.
     */
    private Tixian_feiyonData data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public Tixian_feiyonData getData() {
        return data;
    }

    public void setData(Tixian_feiyonData data) {
        this.data = data;
    }
}
