package com.belviria.jindy.newutil;

/**
 * One row of the pick lists (CityDialog): the text shown and, where there is one, the id behind it.
 */
public class StringList {
    private String s;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private String id;

    public StringList(String s) {
        this.s = s;
    }

    public StringList(String s, String id) {
        this.s = s;
        this.id = id;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Adapters that show items through toString display the row text, not the id.
     */
    @Override
    public String toString() {
        return s;
    }
}
