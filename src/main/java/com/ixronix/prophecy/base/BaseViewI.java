/*
 * The view side of a contract: the presenter hands the main reply of the screen back through
 * responseCallback (null when the request failed, where the presenter says so).
 */
package com.ixronix.prophecy.base;

public interface BaseViewI<T> {

    void responseCallback(T data);
}
