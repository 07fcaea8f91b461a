/*
 * Generic response envelope holding a status code, message, token fields, a time value and a typed
 * payload. Fields are exposed only through getters. Because it is Serializable, a non-null payload
 * must also be serializable for Java serialization to succeed.
 */
package com.brilevia.french.base;

import java.io.Serializable;

public class BaseBean<D> implements Serializable {
    private int code;
    private String msg;
    private String access_token;
    private int token_exp;
    private long time;

    protected D data;

    /**
     * Returns the payload as the declared type D, which may be null.
     */
    public D getD() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getToken_exp() {
        return token_exp;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", access_token='" + access_token + '\'' +
                ", token_exp=" + token_exp +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
