package com.brivalor.library.crypto.cipher;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public class InvertCipher extends CipherSpi {

    private int mode;

	@Override
	protected void engineSetMode(final String arg0) {
	}

	@Override
	protected void engineSetPadding(final String arg0) {
	}

	@Override
	protected int engineGetBlockSize() {
		return 0;
	}

	@Override
	protected int engineGetOutputSize(final int inputLen) {
		return 0;
	}

	@Override
	protected byte[] engineGetIV() {
		return null;
	}

	@Override
	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	@Override
	protected void engineInit(final int mode, final Key key, final SecureRandom arg2) {
		this.mode = mode;
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameterSpec arg2, final SecureRandom arg3) {
		this.mode = mode;
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameters arg2, final SecureRandom arg3) {
		this.mode = mode;
	}

	@Override
	protected byte[] engineUpdate(final byte[] arg0, final int arg1, final int arg2) {
		return null;
	}

	@Override
	protected int engineUpdate(final byte[] arg0, final int arg1, final int arg2, final byte[] arg3, final int arg4) {
		return 0;
	}

	@Override
	protected byte[] engineDoFinal(final byte[] input, final int inputOffset,
			final int inputLen) {
        if (Cipher.ENCRYPT_MODE == mode || Cipher.DECRYPT_MODE == mode) {
            for (int i=inputOffset; i<inputOffset + inputLen; i++) {
                input[i] = (byte) (int) (0xffffffff ^ input[i]);
            }
        }
        else {
            throw new IllegalStateException();
        }
        return input;
	}

	@Override
	protected int engineDoFinal(final byte[] arg0, final int arg1, final int arg2, final byte[] arg3, final int arg4) {
		return 0;
	}
}
