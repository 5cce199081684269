/*
 * Shared request constants; phoneNum starts empty and getUrlPostfix fills it on first use.
 */
package com.pay.library.http.constant;

public class Conet {

	public static String UPLOAD_CRASH = "log/logUpload.do";

	public static String phoneNum = "";
}
