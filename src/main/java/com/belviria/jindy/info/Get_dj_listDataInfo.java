package com.belviria.jindy.info;

import java.util.ArrayList;

/**
 * One merchant level: its number ("1".."4"), name, head image, own rate, number of members and
 * the pay channels with their rates. Also the type of the user's own level (User_profile.level).
 */
public class Get_dj_listDataInfo {
    /**
     * level is text, so compare it with equals. "1".."4" sort correctly as strings only because
     * each is a single digit.
     */
    private String level;
    private String name;
    private String head_img;
    /**
     * own_rate and num are numbers held as text; parse them before arithmetic.
     */
    private String own_rate;
    private String num;
    /**
     * The type is ArrayList, not List, so the setter accepts no other List type. The getter
     * returns the held list, not a copy.
     */
    private ArrayList<Get_dj_list_payeInfo> pay_type;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getOwn_rate() {
        return own_rate;
    }

    public void setOwn_rate(String own_rate) {
        this.own_rate = own_rate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ArrayList<Get_dj_list_payeInfo> getPay_type() {
        return pay_type;
    }

    public void setPay_type(ArrayList<Get_dj_list_payeInfo> pay_type) {
        this.pay_type = pay_type;
    }
}
