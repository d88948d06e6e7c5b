package com.brivalor.service.media3.command;

/**
 * Marker interface for media commands.
 */
public interface MediaCommand extends MediaCommandSpec { }
