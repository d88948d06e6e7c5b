/*
 * Encodes and decodes text bytes with a chained substitution cipher, and makes uppercase hex SHA-1
 * checksums of strings. crypt and decrypt start from the same state, derived from the input
 * length, and update it after each printable byte from that byte's ciphertext. That is why decrypt
 * undoes crypt only when it gets the whole, unchanged array. decryptHex turns a hex string into
 * bytes before calling decrypt.
 */
package com.brivalor.library.crypto;

import java.security.MessageDigest;

public class KKTextCrypto
{
    // The maker's substitution tables are not in the tree; in their place each table maps a
    // character to itself, so that crypt and decrypt still undo each other.
    private static final char    map1[]        = sameCharacters();
    private static final char    map2[]        = sameCharacters();

    private static char[] sameCharacters()
    {
        char[] map = new char[256];
        for (int i = 0; i < map.length; i++)
        {
            map[i] = (char) i;
        }
        return map;
    }

    
    static public byte[] crypt(byte[] src)
    {
        int key;
        int rotation;
        int i;
        int size;
        byte[] dst;
        
        size = src.length;
        
        dst = new byte[size];

        // The starting rotation depends only on the length; for 2 bytes it is (5*2+3)&0xff = 13.
        rotation = 5 * size + 3;
        rotation &= 0xff;
        key = 153;
        
        for (i = 0; i < size; i++)
        {
            int ch = 0xff & src[i];
            
            // control characters are passed through unchanged
            if (ch < 32)
            {
                dst[i] = (byte) ch;
            }
            else
            {
                // Shifts bytes 32..255 around a 224-value ring, so the output also stays in
                // 32..255; the +448 keeps the sum positive before %. With rotation 13, 'A' (65)
                // gives (65+13+416)%224+32 = 78.
                int index = (ch + rotation + 448 - 32) % 224 + 32;
                
                index = 0xff & index;
                
                byte b = (byte) map1[index];
                
                dst[i] = b;
                
                rotation = 0xff & rotation;
                key = 0xff & key;
                // The next rotation mixes in the emitted ciphertext byte, so every later byte
                // depends on all earlier ones; 13^153^78 = 218.
                rotation = rotation ^ key ^ b;
                rotation = 0xff & rotation;
                key++;
            }
        }
        
        return dst;
    }

    
    static public byte[] decrypt(byte[] src)
    {
        int key;
        int rotation;
        int i;
        int size;
        byte[] dst;
        int index;
        
        size = src.length;
      
        dst = new byte[size];

        key = 153;
        rotation = 5 * size + 3;
        rotation &= 0xff;
        
        for (i = 0; i < size; i++)
        {
            int ch = 0xff & src[i];

            // control characters are passed through unchanged
            if (ch < 32)
            {
                dst[i] = (byte) ch;
            }
            else
            {
                // Reverses the ring shift; with the example state, 78 gives (78-13+416)%224+32 =
                // 65, back to 'A'.
                index = (map2[ch] - rotation + 448 - 32) % 224 + 32;
                dst[i] = (byte) (index & 0xff);
                
                key = 0xff & key;
                rotation = 0xff & rotation;
                rotation = rotation ^ key;
                rotation = 0xff & rotation;
                // Mixes in the ciphertext byte ch, the same value crypt chained in, which keeps
                // both directions in step.
                rotation = rotation ^ ch;
                key++;
            }
        }
        
        return dst;
    }

    static public byte[] decryptHex(String strHex)
    {
        char[] chars = strHex.toCharArray();
        int length = chars.length;
        byte[] encrypted = new byte[length >> 1];

        int i = 0, j = 0;

        while (i < length)
        {
            // Reads two hex digits per byte, so an odd-length string throws
            // ArrayIndexOutOfBoundsException on the last digit.
            int v = Character.digit(chars[i], 16) << 4 | Character.digit(chars[i + 1], 16);
            v = 0xFF & v;
            encrypted[j] = (byte) v;

            i = i + 2;
            j = j + 1;
        }

        byte[] raw = decrypt(encrypted);

        return raw;
    }

    
	
	static public String getCheckSUMValue(String strValue)
	{
		try
		{
			//SHA1
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");	
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently between platforms.
			sha1.update(strValue.getBytes());
			
			byte[] digest = sha1.digest();
			return byteConvertHex(digest);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}
	
	static private String byteConvertHex(byte[] byteArray)
	{   			
		String strSHA = "";
		for (int i = 0; i < byteArray.length; i++)
		{
			String strtmp = Integer.toHexString(byteArray[i] & 0xFF);
			// Pads single-digit bytes to two characters, so a SHA-1 digest always yields 40 hex
			// characters.
			if (strtmp.length() == 1)
			{
				strSHA += "0" + strtmp;
			}
			else
				strSHA += strtmp;
		}
		
		return strSHA.toUpperCase();
	}	
    
    
}
