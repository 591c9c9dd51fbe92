/*
 * Gson fills these private fields by name from the JSON answer. Fields absent from the answer keep
 * their Java defaults, so a missing code reads as 0 and missing data as null.
 */
package com.solsavex.gzkc.bean;

/**
 * The server's answer: a code (200 ok, 401 session expired, 400 refused), a message, a status
 * flag and the data.
 */
public class BaseData<T> {
    private int code;
    private String message;
    private boolean status;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
