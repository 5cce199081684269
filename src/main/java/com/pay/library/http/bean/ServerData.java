/*
 * Holds the SDK's base server URL as a mutable static string.
 */
package com.pay.library.http.bean;

/**
 * 服务器地址
 */
public class ServerData {

	public static String HTTP_ADDRESS = "https://sdk.api.payhost.example/sdk/";// 服务器地址

}
