/*
 * Triple-DES in CBC mode with PKCS5 padding over UTF-8 text: encrypt turns a string into an
 * uppercase hex ciphertext, and decrypt reverses it. Both methods build the key from the key
 * string held in each method and use the same IV on every call. They therefore interoperate only
 * while those values and the transformation stay identical in both. The private toHex and fromHex
 * pair handles hex conversion, and every JCE failure reaches the caller through the declared
 * checked exceptions.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DESede/CBC/PKCS5Padding 加解密, 密文以大写十六进制字符串表示.
 */
public final class DesCipher {

	public static String encrypt(final String message)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		String password = "YOUR_24_BYTE_DESEDE_KEY!", transformation = "desede/CBC/PKCS5Padding", algorithm = "desede";

		// DESedeKeySpec uses the first 24 bytes of the key material; fewer than 24 bytes throws
		// InvalidKeyException.
		final DESedeKeySpec objDesKeySpec = new DESedeKeySpec(password.getBytes());
		SecretKey objSecretKey = null;
		final SecretKeyFactory objKeyFactory = SecretKeyFactory.getInstance(algorithm);
		objSecretKey = objKeyFactory.generateSecret(objDesKeySpec);
		final Cipher objCipher = Cipher.getInstance(transformation);
		// Eight bytes, one DES block; decrypt must build the identical IV.
		final IvParameterSpec objIv = new IvParameterSpec("01234567".getBytes());
		objCipher.init(Cipher.ENCRYPT_MODE, objSecretKey, objIv);
		// PKCS5 always adds 1 to 8 bytes of padding up to a multiple of 8. So 5 UTF-8 bytes give 8
		// cipher bytes (16 hex chars), and 8 bytes give 16 (32 hex chars).
		final byte[] byteText = objCipher.doFinal(message.getBytes("utf-8"));
		return toHex(byteText);

	}

	private static String toHex(final byte[] buf) {
		String hex = "";
		for (int i = 0; i < buf.length; i++) {
			// Masking with 0xff stops sign extension, so byte -1 becomes "ff" rather than
			// "ffffffff"; single digits get a leading zero, so 10 becomes "0A".
			String temp = Integer.toHexString(0x000000ff & buf[i]);
			temp = temp.length() == 1 ? ('0' + temp) : temp;
			hex += temp.toUpperCase();
		}
		return hex;
	}

	public static String decrypt(final String message)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		String password = "YOUR_24_BYTE_DESEDE_KEY!", transformation = "desede/CBC/PKCS5Padding", algorithm = "desede";

		final DESedeKeySpec objDesKeySpec = new DESedeKeySpec(password.getBytes());
		SecretKey objSecretKey = null;
		final SecretKeyFactory objKeyFactory = SecretKeyFactory.getInstance(algorithm);
		objSecretKey = objKeyFactory.generateSecret(objDesKeySpec);
		final IvParameterSpec objIv = new IvParameterSpec("01234567".getBytes());

		final Cipher objCipher = Cipher.getInstance(transformation);

		objCipher.init(Cipher.DECRYPT_MODE, objSecretKey, objIv);
		// Input whose length is not a multiple of 8 bytes throws IllegalBlockSizeException, and
		// invalid padding after decryption throws BadPaddingException.
		final byte[] byteText = objCipher.doFinal(fromHex(message));

		return new String(byteText, "utf-8");

	}

	private static byte[] fromHex(final String hex) {
		// Null or empty hex gives null rather than an empty array.
		if (hex == null || hex.equals("")) {
			return null;
		}

		final String temp = hex.toUpperCase();
		// Upper-casing first lets lowercase digits decode; an odd length drops the last character,
		// e.g. "0A1" decodes to the single byte 0x0A.
		final int len = temp.length() / 2;
		final char[] hexChars = temp.toCharArray();

		final byte[] bytes = new byte[len];
		final String hexDigits = "0123456789ABCDEF";
		byte first, second;
		for (int i = 0; i < len; i++) {
			first = (byte) hexDigits.indexOf(hexChars[2 * i]);
			second = (byte) hexDigits.indexOf(hexChars[2 * i + 1]);
			// Each character maps to its index 0-15, and the first becomes the high nibble, so
			// "7F" gives 0x70 | 0x0F = 0x7F. Characters outside 0-9A-F are not checked.
			int tempByte = first << 4;
			bytes[i] = (byte) (tempByte | second);
		}
		return bytes;
	}
}
