/*
 * An immutable pair of an int code and a payload of any type, both fixed at construction.
 */
package com.lib.tools.event;

/**
 * EventBus 事件：code 区分类型，data 为内容
 */
public class Event<T> {
    private final int code;
    private final T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
