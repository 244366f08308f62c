package com.belviria.jindy.newutil;

import com.belviria.jindy.info.ResultInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Answer with the province/city/area tree of the new-address screen:
 * {"result":{...},"data":[{"provinceid","provincename","cities":[{"cityid","cityname","areas":[{"areaid","areaname"}]}]}]}.
 * Not the same shape as selectcity.Area (the flat picker data read from assets).
 */
public class Area {
    @Expose
    private ResultInfo result;
    /**
     * Provinces, each with nested cities and areas; null if the answer has no data, so check
     * before walking the tree.
     */
    @Expose
    private List<AreaDatum> data;

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public List<AreaDatum> getData() {
        return data;
    }

    public void setData(List<AreaDatum> data) {
        this.data = data;
    }
}
