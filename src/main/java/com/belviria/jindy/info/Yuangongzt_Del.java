/*
 * Holds two independent String values behind plain getters and setters. Setting one never touches
 * the other, and each is null until set.
 */
package com.belviria.jindy.info;

public class Yuangongzt_Del {
    private String recommended;
    private String recommended1;

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getRecommended1() {
        return recommended1;
    }

    public void setRecommended1(String recommended1) {
        this.recommended1 = recommended1;
    }
}
