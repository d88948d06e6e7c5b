package com.brivalor.library.crypto.cipher;

import com.brivalor.library.crypto.KKDRM;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;

public class KKDRMCipher extends CipherSpi {

    private KKDRM drm;
    private int processed = 0;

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
        this.drm = new KKDRM(key.getEncoded(), false);
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameterSpec arg2, final SecureRandom arg3) {
        this.drm = new KKDRM(key.getEncoded(), false);
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameters arg2, final SecureRandom arg3) {
        this.drm = new KKDRM(key.getEncoded(), false);
	}

	@Override
	protected byte[] engineUpdate(final byte[] input, final int inputOffset, final int length) {
        processed += length;
        drm.update(length);
		return null;
	}

	@Override
	protected int engineUpdate(final byte[] input, final int inputOffset, final int length, final byte[] output, final int outputOffset) {
        processed += length;
        if (processed <= 1024) {
            // ignore
            return 0;
        }
        else if (processed > 1024 && processed - length < 1024) {
            // crossing the 1024-byte boundary: crypt only the part past it
            drm.crypt(input, 1024 - processed + length, output, outputOffset, processed - 1024);
            return processed - 1024;
        }
        else {
            // just crypt
            drm.crypt(input, inputOffset, output, outputOffset, length);
            return length;
        }
	}

	@Override
	protected byte[] engineDoFinal(final byte[] arg0, final int arg1, final int arg2) {
		return null;
	}

	@Override
	protected int engineDoFinal(final byte[] arg0, final int arg1, final int arg2, final byte[] arg3, final int arg4) {
		return 0;
	}
}
