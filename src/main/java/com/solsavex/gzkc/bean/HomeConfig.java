/*
 * Gson target for the home config. Field names mirror the JSON keys, and cool_time arrives as text
 * rather than a number.
 */
package com.solsavex.gzkc.bean;

public class HomeConfig {
    private int is_switch;
    private int status;
    private int super_bubble_open;
    private String cool_time;

    public int getIs_switch() {
        return is_switch;
    }

    public int getStatus() {
        return status;
    }

    public int getSuper_bubble_open() {
        return super_bubble_open;
    }

    public String getCool_time() {
        return cool_time;
    }
}
