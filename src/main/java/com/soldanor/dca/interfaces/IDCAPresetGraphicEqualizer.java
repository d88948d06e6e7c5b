package com.soldanor.dca.interfaces;

/** A graphic equalizer preset: its name and the gain of each of its ten bands in dB. */
public interface IDCAPresetGraphicEqualizer {

    String getName();

    float get0Band31Hz();

    float get1Band62Hz();

    float get2Band125Hz();

    float get3Band250Hz();

    float get4Band500Hz();

    float get5Band1KHz();

    float get6Band2KHz();

    float get7Band4KHz();

    float get8Band8KHz();

    float get9Band16KHz();
}
