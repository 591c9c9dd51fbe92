/*
 * Read-only task state. GameTaskPopAct shows times and limit as the text "今日任务 times/limit". Both
 * are strings, so they print exactly as received and must be parsed before any arithmetic.
 */
package com.solsavex.gzkc.bean;

/**
 * A counted task: times done of limit today, status 4 when the day is used up, cool_time in
 * seconds.
 */
public class TaskCenterInfo {
    private String times;
    private String limit;
    private int status;
    private int cool_time;
    private int game_double_count;
    private int bean_type;
    private String advert_position;

    public String getTimes() {
        return times;
    }

    public String getLimit() {
        return limit;
    }

    public int getStatus() {
        return status;
    }

    public int getCool_time() {
        return cool_time;
    }

    public int getGame_double_count() {
        return game_double_count;
    }

    public int getBean_type() {
        return bean_type;
    }

    public String getAdvert_position() {
        return advert_position;
    }
}
