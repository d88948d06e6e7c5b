// Stands in for the Amazon IVS broadcast SDK's jitter buffer settings (ivs-broadcast, served by no
// registry here): the defaults that a subscribe configuration starts with.
package com.amazonaws.ivs.broadcast;

public class JitterBufferConfiguration {
}
