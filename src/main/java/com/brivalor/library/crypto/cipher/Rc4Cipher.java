package com.brivalor.library.crypto.cipher;

import com.brivalor.library.crypto.Rc4;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;

public class Rc4Cipher extends CipherSpi {

    private Rc4 rc4;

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
        this.rc4 = new Rc4(key.getEncoded());
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameterSpec arg2, final SecureRandom arg3) {
        this.rc4 = new Rc4(key.getEncoded());
	}

	@Override
	protected void engineInit(final int mode, final Key key, final AlgorithmParameters arg2, final SecureRandom arg3) {
        this.rc4 = new Rc4(key.getEncoded());
	}

	@Override
	protected byte[] engineUpdate(final byte[] arg0, final int arg1, final int arg2) {
		return null;
	}

	@Override
	protected int engineUpdate(final byte[] input, final int offset, final int length, final byte[] output, final int outputOffset) {
        rc4.crypt(input, offset, output, outputOffset, length);
        return length;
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
