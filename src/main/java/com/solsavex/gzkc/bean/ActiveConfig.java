/*
 * Global super-activity state, written by SuperDoubleManger and DataRefresher and read by
 * SuperDoubleManger.show.
 */
package com.solsavex.gzkc.bean;

public class ActiveConfig {
    /**
     * The running super activity's state, -1 when none runs.
     */
    public static int state = -1;
}
