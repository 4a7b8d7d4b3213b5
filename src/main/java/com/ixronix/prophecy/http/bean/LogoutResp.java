/*
 * Reply of logout; nothing in it is read.
 */
package com.ixronix.prophecy.http.bean;

public class LogoutResp {
}
