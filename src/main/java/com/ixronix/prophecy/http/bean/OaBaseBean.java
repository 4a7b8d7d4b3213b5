/*
 * Envelope of the OA server's replies: the payload sits under "data".
 */
package com.ixronix.prophecy.http.bean;

public class OaBaseBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
