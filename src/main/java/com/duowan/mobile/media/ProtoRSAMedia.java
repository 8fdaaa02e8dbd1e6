/*
 * Generates a fresh RSA key pair for each instance, hands out only its public modulus and exponent
 * as byte arrays, and decrypts data that was encrypted under that public key using the private
 * key. The constructor does all the setup. If any step throws, mKeyIsValid stays false, and every
 * getter then returns null, 0 or false instead of key material. decryptData is synchronized
 * because the one Cipher object is shared and reused across calls.
 */
package com.duowan.mobile.media;

import android.util.Log;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ProtoRSAMedia {
	/**
	 * Set only after key generation and cipher init have both succeeded; every public method
	 * checks it before touching a key or the cipher.
	 */
	private boolean mKeyIsValid = false;
	private RSAPublicKey mRSAPublickey = null;
	private RSAPrivateKey mRSAPrivatekey = null;
	private Cipher mDecryptCipher = null;

	public ProtoRSAMedia() {
		mKeyIsValid = false;
		try {
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
			// 512-bit modulus with public exponent F4 (65537), so getE returns the three bytes 01
			// 00 01 and getLengthOfE reports 3.
			RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(512, RSAKeyGenParameterSpec.F4);
			keyGen.initialize(spec);
			KeyPair keypair = keyGen.generateKeyPair();
			mRSAPublickey = (RSAPublicKey) keypair.getPublic();
			mRSAPrivatekey = (RSAPrivateKey) keypair.getPrivate();
			mDecryptCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
			mDecryptCipher.init(Cipher.DECRYPT_MODE, mRSAPrivatekey);
			mKeyIsValid = true;
		} catch (NoSuchAlgorithmException e) {
			Log.e("ProtoRSAMedia", e.getMessage());
		} catch (InvalidAlgorithmParameterException e) {
			Log.e("ProtoRSAMedia", e.getMessage());
		} catch (NoSuchPaddingException e) {
			Log.e("ProtoRSAMedia", e.getMessage());
		} catch (InvalidKeyException e) {
			Log.e("ProtoRSAMedia", e.getMessage());
		}
	}

	public synchronized byte[] decryptData(byte[] encrypted) {
		byte[] data = null;
		if (mKeyIsValid) {
			try {
				// Input that fails the block size or padding checks is logged and leaves the
				// result null, so callers must handle a null return.
				data = mDecryptCipher.doFinal(encrypted);
			} catch (IllegalBlockSizeException e) {
				Log.e("ProtoRSAMedia", e.getMessage());
			} catch (BadPaddingException e) {
				Log.e("ProtoRSAMedia", e.getMessage());
			}
		}
		return data;
	}
	
	public byte[] getE() {
		byte[] E = null;
		if (mKeyIsValid) {
			E = mRSAPublickey.getPublicExponent().toByteArray();
		}
		return E;
	}

	public int getLengthOfE() {
		int eLen = 0;
		if (mKeyIsValid) {
			eLen = mRSAPublickey.getPublicExponent().toByteArray().length;
		}
		return eLen;
	}
	
	public int getLengthOfN() {
		int bytesCountOfN = 0;
		if (mKeyIsValid) {
			BigInteger N = mRSAPublickey.getModulus();
			// BigInteger.toByteArray is two's complement, so a modulus with its top bit set gains
			// a leading zero byte: a 512-bit N gives 65 bytes, not 64.
			byte[] array = N.toByteArray();
			bytesCountOfN = array.length;
		}
		
		return bytesCountOfN;
	}

	public byte[] getN() {
		byte[] n = null;
		if (mKeyIsValid) {
			n = mRSAPublickey.getModulus().toByteArray();
		}
		return n;
	}
	
	public RSAPublicKey getPublicKey() {
		return mKeyIsValid ? mRSAPublickey : null;
	}

	public boolean keyIsValid() {
		return mKeyIsValid;
	}
}
