/*
 * Callback receiving the integer index of a newly selected item.
 */
package com.dalvetix.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
