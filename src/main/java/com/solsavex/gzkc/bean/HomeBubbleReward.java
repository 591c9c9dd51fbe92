/*
 * Points are kept as text, like the fallback "0" from ConfigUtils. Callers convert them to a
 * number, for example with ConfigUtils.parseInt.
 */
package com.solsavex.gzkc.bean;

/**
 * One reward: the server code it is paid under and its points.
 */
public class HomeBubbleReward {
    private String code;
    private String point;

    public HomeBubbleReward(String code, String point) {
        this.code = code;
        this.point = point;
    }

    public String getCode() {
        return code;
    }

    public String getPoint() {
        return point;
    }
}
