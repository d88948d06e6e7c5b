/*
 * SI prefixes in descending order from yotta to yocto, with one, the unprefixed case, at ordinal
 * 10.
 */
package app.typeuse;

public enum SiPrefix {
    yotta,
    zetta,
    exa,
    peta,
    tera,
    giga,
    mega,
    kilo,
    hecto,
    deca,
    one,
    deci,
    centi,
    milli,
    micro,
    nano,
    pico,
    femto,
    atto,
    zepto,
    yocto

}
