/*
 * Wraps the single string is_bang; callers test its text value, since no boolean form exists.
 */
package com.belviria.jindy.info;

public class IS_bangding_Del {
    private String is_bang;

    public String getIs_bang() {
        return is_bang;
    }

    public void setIs_bang(String is_bang) {
        this.is_bang = is_bang;
    }
}
