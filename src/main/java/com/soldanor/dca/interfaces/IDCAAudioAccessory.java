package com.soldanor.dca.interfaces;

/** An audio accessory (headphones or a speaker) that the user has chosen. */
public interface IDCAAudioAccessory {
}
