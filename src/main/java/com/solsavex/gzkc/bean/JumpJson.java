/*
 * SuperDoubleManger's package receiver posts one with type get_super_config.
 */
package com.solsavex.gzkc.bean;

/**
 * An EventBus event naming what to refresh.
 */
public class JumpJson {
    private String type;

    public JumpJson(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
