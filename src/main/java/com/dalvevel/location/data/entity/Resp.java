/*
 * The three predicates below test only code, so msg never decides whether an answer succeeded.
 */
package com.dalvevel.location.data.entity;

/** Every backend answer: code, msg (data in subclasses). */
public class Resp {
    private int code;
    private String msg;

    public Resp() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Code 0 means success. Every other code is a failure, including 401 and 402, which the next
     * two methods single out.
     */
    public boolean isSuccessful() {
        return code == 0;
    }

    public boolean isTokenExpired() {
        return code == 401;
    }

    public boolean isTokenInvalid() {
        return code == 402;
    }
}
