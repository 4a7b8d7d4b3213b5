/*
 * Reply of the portrait count request; nothing in it is read.
 */
package com.ixronix.prophecy.http.bean;

public class PortraitNumResp {
}
