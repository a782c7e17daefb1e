package com.veltezo.loan.adapter;

/**
 * item of share menu
 */
public class SharePopMenuItem {
    public int shareType;
    public String labelText;
    public int iconResId;

    SharePopMenuItem(SharePopMenuAdapter adapter) {
    }
}
