/*
 * Read-only except for times, which setTimes lets a caller overwrite in place, so the claimed
 * count can change locally without fetching the config again.
 */
package com.solsavex.gzkc.bean.game;

/**
 * The top red packet: a cycle of step_total levels, claimed times of limit today, status 4 when
 * the day is used up.
 */
public class GameHomeTopConfig {
    private int status;
    private int step_total;
    private int times;
    private int limit;

    public int getStatus() {
        return status;
    }

    public int getStep_total() {
        return step_total;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getLimit() {
        return limit;
    }
}
