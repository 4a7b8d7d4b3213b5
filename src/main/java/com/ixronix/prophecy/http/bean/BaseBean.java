/*
 * Envelope of every app-server reply: the payload sits under "result".
 */
package com.ixronix.prophecy.http.bean;

public class BaseBean<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
