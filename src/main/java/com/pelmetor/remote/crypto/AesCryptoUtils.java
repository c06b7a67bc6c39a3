/*
 * Wraps AES in CBC mode with PKCS5 padding for text exchanged as Base64. encrypt turns a key
 * string, plaintext and IV string into Base64 ciphertext, and decrypt reverses this. Both derive
 * the 32-byte key by hashing the key string with SHA-256, so both ends need the same key string
 * and IV. sha256Hex is a separate helper that returns a short hex digest.
 */
package com.pelmetor.remote.crypto;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCryptoUtils {
	
	private static String defaultIv = "0102030405060708";

	public static String encrypt(String key, String cleartext, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Key and text bytes come from String.getBytes with the platform default charset, the same
		// charset decrypt uses to rebuild the string.
		byte[] result = aesEncrypt(generateAesKey(key.getBytes()), cleartext.getBytes(), iv);
		// NO_WRAP keeps the Base64 output on one line, matching what decrypt expects.
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}
	
	/*SHA-256，取十六进制结果的前16位*/
	public static String sha256Hex(byte[] data) throws NoSuchAlgorithmException {
		String str = "";
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(data);
		byte b[] = md.digest();
		int i = 0;
		StringBuffer buf = new StringBuffer("");
		for (int offset = 0; offset < b.length; offset++) {
			// Java bytes are signed, so negative values are shifted up: -1 becomes 255 and prints
			// as ff, while 10 gets the padding zero and prints as 0a.
			i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}
		str = buf.toString();
		// A SHA-256 digest has 32 bytes and so 64 hex characters; keeping the first 16 covers only
		// the first 8 bytes.
		return str.substring(0, 16);
	}

	public static byte[] aesEncrypt(final byte[] raw, final byte[] content, String iv)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
		// The IV string must give exactly 16 bytes, the AES block size, or init throws
		// InvalidAlgorithmParameterException.
		byte[] ivByte = iv.getBytes();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivByte));
		return cipher.doFinal(content);
	}

	/*AES解密*/
	public static String decrypt(String key, String encrypted, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// A wrong key usually makes doFinal throw BadPaddingException, while a wrong IV in CBC
		// mode can pass padding and garble only the first 16 bytes.
		byte[] enc = Base64.decode(encrypted, Base64.NO_WRAP);
		byte[] result = aesDecrypt(generateAesKey(key.getBytes()), enc, iv);
		return new String(result);
	}

	private static String toHex(byte[] buf) {
		String result = "";
		for (int i = 0; i < buf.length; i++) {
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1)
				result += '0';
			result += hex;
		}
		return result;
	}

	public static byte[] aesDecrypt(final byte[] raw, final byte[] encrypted, String iv)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
		byte[] ivByte = iv.getBytes();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivByte));
		return cipher.doFinal(encrypted);
	}

	// The 256-bit AES key is the SHA-256 of the given bytes, as cipher 4 derives it on both ends
	// (a seeded SHA1PRNG gives a different key on each call from Android 7 on).
	private static byte[] generateAesKey(byte[] key) throws NoSuchAlgorithmException, NoSuchProviderException {
		return MessageDigest.getInstance("SHA-256").digest(key);
	}

}
