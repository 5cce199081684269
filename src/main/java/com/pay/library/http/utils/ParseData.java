/*
 * Hashes the text's UTF-8 bytes with MD5 and hex-encodes the 16-byte digest through
 * EncryptUtil.byte2Hex, giving 32 lowercase characters; Java platforms must support both MD5 and
 * UTF-8, so the wrapping IllegalStateException is not expected in practice.
 */
package com.pay.library.http.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ParseData {

	/** 32位十六进制的MD5，按UTF-8编码计算 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return EncryptUtil.byte2Hex(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
