package com.soldanor.dca.enums;

/**
 * The kind of audio accessories a list shows. The kinds come from the DCC accessory catalogue,
 * which is not part of this build, so none is known.
 */
public enum DCAAudioAccessoryFilterType {
}
