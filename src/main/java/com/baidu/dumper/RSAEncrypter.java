/*
 * Encrypts each block-sized chunk separately with one cipher and concatenates the outputs.
 */
package com.baidu.dumper;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * RSA encryption of content of any length, block by block (PKCS#1 v1.5 padding).
 */
class RSAEncrypter {
	private final PublicKey key;

	RSAEncrypter(PublicKey key) {
		this.key = key;
	}

	byte[] encrypt(byte[] content) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 v1.5 padding takes 11 bytes of each block.
		int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With a 2048-bit key, block is 256 - 11 = 245, so 500 bytes go out as chunks of 245, 245
		// and 10, each becoming 256 bytes, 768 in all. Empty input returns an empty array. doFinal
		// resets the cipher after each chunk, so the same cipher serves every chunk.
		for (int offset = 0; offset < content.length; offset += block) {
			out.write(cipher.doFinal(content, offset, Math.min(block, content.length - offset)));
		}
		return out.toByteArray();
	}
}
