/*
 * Callback invoked with an untyped object when something is dismissed.
 */
package com.dalvetix.pickerview.listener;

public interface OnDismissListener {


    void onDismiss(Object s);
}
