/*
 * Maps one page of the cart; both fields carry @Expose, and data may be null or empty on the last
 * page.
 */
package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with one page of the user's cart: {"result":{...},"data":[GoodsCartListDatum...]}.
 */
public class GoodsCartList {
    @Expose
    private ResultInfo result;
    @Expose
    private List<GoodsCartListDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, with no copy.
     */
    public List<GoodsCartListDatum> getData() {
        return data;
    }

    public void setData(List<GoodsCartListDatum> data) {
        this.data = data;
    }
}
