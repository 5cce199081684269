/*
 * Names the three manifest meta-data keys that the SDK checks; getAllKeys builds a new set of them
 * on each call, so callers may change it, and its order is not fixed.
 */
package com.pay.library.pay.constant;

import java.util.HashSet;
import java.util.Set;

/**
 * 清单文件application中必须配置的meta-data键
 */
public class CommonKeys {
	public static final String SDK_CHANNEL_ID = "SDK_CHANNEL_ID";// 渠道码
	public static final String SDK_CP_ID = "SDK_CP_ID";// 厂商
	public static final String SDK_GAME_ID = "SDK_GAME_ID";// 游戏ID

	public static Set<String> getAllKeys() {
		Set<String> keys = new HashSet<String>();
		keys.add(SDK_CHANNEL_ID);
		keys.add(SDK_CP_ID);
		keys.add(SDK_GAME_ID);
		return keys;
	}
}
