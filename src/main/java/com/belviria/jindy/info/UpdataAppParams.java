package com.belviria.jindy.info;

/**
 * Request of the version check: the app's version code.
 */
public class UpdataAppParams {
    /**
     * A string although version codes are whole numbers; convert an int with String.valueOf before
     * setting it.
     */
    private String version_code;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
