package device;

/**
 * What the app runs on: a phone or a tablet (the isTablet resource).
 */
public enum DeviceMode {
    PHONE,
    TABLET
}
