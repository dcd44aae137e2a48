/*
 * Holds one reply's code, message and typed payload. With no setters, only whatever parses the
 * reply into it can fill the fields.
 */
package com.evnetia.beenovel.base;

import java.io.Serializable;

/**
 * The server's envelope: {"code":0,"msg":"...","data":...}. Code 0 is success (BookConstant.CODE_SUCC).
 */
public class MResponse<T> implements Serializable {
    /**
     * A fixed id keeps earlier serialized copies readable.
     */
    private static final long serialVersionUID = 2214436958730384473L;
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
