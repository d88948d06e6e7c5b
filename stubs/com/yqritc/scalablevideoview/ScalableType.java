// Stands in for yqritc's Android-ScalableVideoView scale types (served by no registry here).
package com.yqritc.scalablevideoview;

public enum ScalableType {
    /** The video fills the view and is cropped to it, centred. */
    CENTER_CROP,
    /** The whole video shows inside the view, centred. */
    FIT_CENTER
}
