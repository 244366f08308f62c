/*
 * Mutable holder of four String values; each getter and setter stores and returns the reference as
 * given, and each value is null until set.
 */
package com.belviria.jindy.info;

public class User_authInfo {
    /**
     * Three fields start with an uppercase letter. Their setters assign without this because the
     * parameter names differ in case, so renaming either side must keep the two names distinct.
     */
    private String PersonPhoto;
    private String IdCardPhoto;
    private String BankCardPhoto;
    private String idCardBackPhoto;

    public String getIdCardBackPhoto() {
        return idCardBackPhoto;
    }

    public void setIdCardBackPhoto(String idCardBackPhoto) {
        this.idCardBackPhoto = idCardBackPhoto;
    }

    public String getBankCardPhoto() {
        return BankCardPhoto;
    }

    public void setBankCardPhoto(String bankCardPhoto) {
        BankCardPhoto = bankCardPhoto;
    }

    public String getIdCardPhoto() {
        return IdCardPhoto;
    }

    public void setIdCardPhoto(String idCardPhoto) {
        IdCardPhoto = idCardPhoto;
    }

    public String getPersonPhoto() {
        return PersonPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        PersonPhoto = personPhoto;
    }
}
