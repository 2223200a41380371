/*
 * Values are fixed by the constructor and exposed through getters only. When LifecycleHost parses
 * a reply, Gson fills the fields by reflection.
 */
package com.shulin.tools.bean;

/**
 * 服务器返回：code、msg 与数据
 */
public class Bean<T> {
    private int code;
    private String msg;
    private T data;

    public Bean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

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
