// Stands in for the partner record of the obfuscated measurement library the ad SDK bundles
// (served by no registry here): a makes the record of a partner name and version.
package do_.do_.do_.do_.do_.try_;

public final class a_2 {
    private final String name;
    private final String version;

    private a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static a_2 a(String name, String version) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new a_2(name, version);
    }
}
