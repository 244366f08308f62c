package com.belviria.jindy.info;

/**
 * Answer of the update check (BaseActivity): is_update "0" none, "1" optional, "2" forced; the text
 * and the download address.
 */
public class updataData {
    /**
     * Text, not a number: compare with "0", "1" or "2" using equals, never ==.
     */
    private String is_update;
    private String version_desc;
    /**
     * Download address; used when is_update is "1" or "2".
     */
    private String down_url;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
