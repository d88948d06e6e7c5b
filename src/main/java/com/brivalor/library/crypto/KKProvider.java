package com.brivalor.library.crypto;

import com.brivalor.library.crypto.cipher.BitwiseComplementCipher;
import com.brivalor.library.crypto.cipher.KkDrmCipher;
import com.brivalor.library.crypto.cipher.Kc1Cipher;
import com.brivalor.library.crypto.cipher.KktCipher;
import com.brivalor.library.crypto.cipher.Rc4Cipher;
import com.brivalor.library.crypto.cipher.XorCipher;

import java.security.Provider;

/**
 * JCA provider. Each "Cipher.<name>" entry maps a transformation name to the class that
 * Cipher.getInstance instantiates by name once this provider is used.
 */
public class KKProvider extends Provider {

    public KKProvider() {
        super("BRIVALOR", 1.0, "BRIVALOR Provider");

        put("Cipher.KKT", KktCipher.class.getName());
        put("Cipher.BitwiseComplement", BitwiseComplementCipher.class.getName());
        put("Cipher.Xor", XorCipher.class.getName());
        put("Cipher.KC1", Kc1Cipher.class.getName());
        put("Cipher.RC4", Rc4Cipher.class.getName());
        put("Cipher.KKDRM", KkDrmCipher.class.getName());
    }
}
