/*
 * Small helpers used in building signatures: a random number of n digits, a per-character XOR and
 * a lowercase hex encoding.
 */
package com.pay.library.http.utils;

import java.util.Random;

/**
 * 签名用的简单加密工具
 */
public class EncryptUtil {
	private static final Random RANDOM = new Random();

	/** n位随机数，如n为2时返回10到99 */
	public static Integer getRandom2Digit(int n) {
		int min = (int) Math.pow(10, n - 1);
		// With n 2, min is 10 and nextInt(90) gives 0 to 89, so the result is 10 to 99; any n
		// below 1 makes min 0, and nextInt(0) throws.
		return min + RANDOM.nextInt(min * 9);
	}

	/** 每个字符与密钥异或 */
	public static String exclusiveOr(String text, Integer secret) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			sb.append((char) (text.charAt(i) ^ secret));
		}
		return sb.toString();
	}

	/** 字节转十六进制字符串 */
	public static String byte2Hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The & 0xff keeps the byte's unsigned value, so byte -1 gives ff.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
