package com.netease.eplay.device;

import android.util.Base64;

import com.netease.eplay.messaging.Logger;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Payload ciphers of the main connection. The primary pair is RSA with the Base64 PKCS#8 key text
 * MessageManager decodes, in 245-byte plain and 256-byte cipher blocks. The secondary pair is AES
 * keyed by the SHA-256 of the session key, with the random IV in front of the cipher text. Each
 * returns null on any failure, which drops the frame.
 */
public final class CryptoUtil {

	public static byte[] encryptPrimary(String key, byte[] data) {
		return primary(Cipher.ENCRYPT_MODE, key, data, 245);
	}

	public static byte[] decryptPrimary(String key, byte[] data) {
		return primary(Cipher.DECRYPT_MODE, key, data, 256);
	}

	public static byte[] encryptSecondary(String key, byte[] data) {
		return secondary(Cipher.ENCRYPT_MODE, key, data);
	}

	public static byte[] decryptSecondary(String key, byte[] data) {
		return secondary(Cipher.DECRYPT_MODE, key, data);
	}

	private static byte[] primary(int mode, String key, byte[] data, int block) {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(mode, KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < data.length; i += block) {
				out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
			}
			return out.toByteArray();
		} catch (Exception e) {
			Logger.exception(e);
			return null;
		}
	}

	private static byte[] secondary(int mode, String key, byte[] data) {
		try {
			SecretKeySpec k = new SecretKeySpec(
					MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), "AES");
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			if (mode == Cipher.DECRYPT_MODE) {
				c.init(mode, k, new IvParameterSpec(data, 0, 16));
				return c.doFinal(data, 16, data.length - 16);
			}
			c.init(mode, k);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(c.getIV());
			out.write(c.doFinal(data));
			return out.toByteArray();
		} catch (Exception e) {
			Logger.exception(e);
			return null;
		}
	}
}
