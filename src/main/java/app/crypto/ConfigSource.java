package app.crypto;

/**
 * Supplies a CryptoConfig or a subtype such as CryptoProviders.
 */
public interface ConfigSource<T extends CryptoConfig> {
  /** @return Crypto configuration */
  T getConfig();
}
