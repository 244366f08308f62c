/*
 * Turns bytes into lower-case hex, two digits per byte; for example {10, -1} gives "0aff".
 */
package com.ralbevex.utils;

public class ByteArrayUtil {
	/** Lower-case hex, two digits a byte. */
	public static String byteArray2HexString(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The 0xf mask removes the sign bits that the shift carries into negative bytes.
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}
