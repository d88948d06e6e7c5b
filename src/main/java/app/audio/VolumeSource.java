package app.audio;

/**
 * Where a VolumeObserver's volume comes from; the observer keeps it with the callback it reports to.
 */
public interface VolumeSource {
}
