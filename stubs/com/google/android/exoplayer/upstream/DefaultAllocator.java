// Stands in for ExoPlayer v1's DefaultAllocator (ExoPlayer v1 is served by no registry here): hands out buffers of one segment size.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {
    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
