/*
 * Implements the RC4 stream cipher: setKey runs the key schedule, and doFinal XORs keystream bytes
 * into the buffer in place. Encrypting and decrypting are therefore the same call, and the state
 * carries over between calls until reset or setKey restarts it from the stored key.
 */
package com.duowan.mobile.media;

public class RC4 {
	private static final int STATE_LENGTH = 256;

	private byte[] engineState = null;
	private int x = 0;
	private int y = 0;
	private byte[] workingKey = null;

	public RC4(byte[] key) {
		setKey(key);
	}

	public void doFinal(byte[] in) {
		doFinal(in, 0, in.length);
	}

	public void doFinal(byte[] in, int offset, int length) {
		int i = offset;
		while (i < offset + length) {
			x = (x + 1) & 0xff;
			// Bytes are signed, but the mask still gives the right index: a stored -56 (that is,
			// 200) plus y=100 yields 44, the same as (200+100) mod 256.
			y = (engineState[x] + y) & 0xff;
			byte temp = engineState[x];
			engineState[x] = engineState[y];
			engineState[y] = temp;
			in[i] ^= engineState[(engineState[x] + engineState[y]) & 0xff];
			i++;
		}
	}

	public void reset() {
		setKey(workingKey);
	}

	public void setKey(byte[] key) {
		// A null or empty key is ignored, which leaves the previous key and the current stream
		// position unchanged.
		if (key == null || key.length == 0) {
			return;
		}
		workingKey = new byte[key.length];
		System.arraycopy(key, 0, workingKey, 0, key.length);
		x = 0;
		y = 0;
		if (engineState == null) {
			engineState = new byte[STATE_LENGTH];
		}
		// reset the state of the cipher
		for (int i = 0; i < engineState.length; i++) {
			engineState[i] = (byte) i;
		}
		int i1 = 0;
		int i2 = 0;
		for (int i = 0; i < STATE_LENGTH; i++) {
			i2 = ((key[i1] & 0xff) + engineState[i] + i2) & 0xff;
			byte tmp = engineState[i];
			engineState[i] = engineState[i2];
			engineState[i2] = tmp;
			i1 = (i1 + 1) % key.length;
		}
	}
}
