/*
 * Defines a java.security Provider named BRIVALOR, version 1.0, that maps six Cipher algorithm
 * names to cipher classes in this library.
 */
package com.brivalor.library.crypto;

import com.brivalor.library.crypto.cipher.InvertCipher;
import com.brivalor.library.crypto.cipher.KKDRMCipher;
import com.brivalor.library.crypto.cipher.KC1Cipher;
import com.brivalor.library.crypto.cipher.TransformCipher;
import com.brivalor.library.crypto.cipher.Rc4Cipher;
import com.brivalor.library.crypto.cipher.XorCipher;

import java.security.Provider;

public class KKProvider extends Provider {

    public KKProvider() {
        super("BRIVALOR", 1.0, "BRIVALOR Provider");

        // Each entry binds an algorithm name, so Cipher.getInstance with that name and this
        // provider loads the listed class by its name.
        put("Cipher.KKT", TransformCipher.class.getName());
        put("Cipher.BitwiseComplement", InvertCipher.class.getName());
        put("Cipher.Xor", XorCipher.class.getName());
        put("Cipher.KC1", KC1Cipher.class.getName());
        put("Cipher.RC4", Rc4Cipher.class.getName());
        put("Cipher.KKDRM", KKDRMCipher.class.getName());
    }
}
