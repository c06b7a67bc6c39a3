package com.pelmetor.remote.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class RandomUtil {

	/**
	 * The character set used for random strings: a-z, A-Z and 0-9.
	 */
	private static String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * Returns a random string.
	 *
	 * @return A random string of length 32.
	 */
	public static String randomString(){
		 return randomString(32);
	}
	
	/**
	 * 
	 * Returns a random string.
	 *
	 * @param length The length of the string.
	 * @return A random string of length values.
	 */
	public static String randomString(int length) {
		StringBuffer stringbuffer = new StringBuffer();
		// A new java.util.Random is made on each call, and each character is one of the 62
		// alphabet entries. A zero or negative length gives an empty string.
		Random random = new Random();
		for(int i = 0; i < length; i++) {
			int number = random.nextInt(alphabet.length());
			stringbuffer.append(alphabet.charAt(number));
		}
		return stringbuffer.toString();
	}
	
	
	
	/**
	 * Returns a 32-character MD5-encoded hex string.
	 *
	 * @param text The string to encode.
	 * @return The MD5-encoded hex string, or null if MD5 is unavailable.
	 */
	public static String md5(String text) {
		String result = null;
		try {
			// Uses default-charset bytes, and null text throws NullPointerException. Each byte is
			// padded to two hex digits, so the result is always 32 characters unless MD5 is
			// unavailable.
			byte[] buf = text.getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(buf);
			byte[] digest = md.digest();
			StringBuffer sb = new StringBuffer(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				int b = digest[i] & 0xFF;
				if (b < 0x10) {
					sb.append('0');
				}
				sb.append(Integer.toHexString(b).toLowerCase());
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
