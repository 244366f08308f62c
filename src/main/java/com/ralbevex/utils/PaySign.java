/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as a hex string through
 * ByteArrayUtil. It returns null instead of throwing if the algorithm or the encoding is
 * unavailable.
 */
package com.ralbevex.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaySign {
    private static final String TAG = PaySign.class.getSimpleName();
	/**
	 * md5签名 
	 * */
	public static String md5(String s){
		MessageDigest mm = null;
		try {
			//获得md5对象
			mm = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Failures become null rather than exceptions, so callers must check for null. A null
			// input string is not guarded and fails at getBytes.
			return null;
		}
		byte[] s_md5 = null;
		try {
			//转换为字节码
			s_md5 = mm.digest(s.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		// The 16-byte digest is turned into text by ByteArrayUtil; the letter case and padding of
		// the output depend on that method.
		return ByteArrayUtil.byteArray2HexString(s_md5);
	}
}
