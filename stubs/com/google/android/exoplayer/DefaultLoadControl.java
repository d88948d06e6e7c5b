// Stands in for ExoPlayer v1's DefaultLoadControl (ExoPlayer v1 is served by no registry here): the buffer control sample sources share.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public class DefaultLoadControl {
    private final DefaultAllocator allocator;

    public DefaultLoadControl(DefaultAllocator allocator) {
        this.allocator = allocator;
    }
}
