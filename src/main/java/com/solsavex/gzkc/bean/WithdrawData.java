/*
 * Read-only counters for one withdraw task: its type, the times done and the times needed, all
 * ints that default to 0.
 */
package com.solsavex.gzkc.bean;

public class WithdrawData {
    private int task_type;
    private int times;
    private int need_times;

    public int getTask_type() {
        return task_type;
    }

    public int getTimes() {
        return times;
    }

    public int getNeed_times() {
        return need_times;
    }
}
