package codec;

/**
 * Cipher of a request: encode runs on the body sent, decode on the answer.
 */
public interface ApiResponse {
    boolean isEncrypted();

    byte[] decode(byte[] data);

    byte[] encode(byte[] data);
}
