// Stands in for the Amazon IVS broadcast SDK's RemoteAudioStats (ivs-broadcast, served by no registry here):
// a type the SDK's own stream files name; the stand-in SDK never makes one.
package com.amazonaws.ivs.broadcast;

public class RemoteAudioStats {
}
