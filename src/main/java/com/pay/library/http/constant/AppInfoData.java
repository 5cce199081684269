/*
 * Identity values for requests; PRODUCT_ID feeds the product_id query parameter in getUrlPostfix.
 */
package com.pay.library.http.constant;

public class AppInfoData {

	public static String CHANNEL_ID = "";// 渠道码

	public static String CP_ID = "";// 厂商

	public static String GAME_ID = "";// 游戏ID
	
	public final static int PRODUCT_ID = 87;// 产品ID

}
