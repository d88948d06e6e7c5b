package lanrivex

class LanriVexError : Exception()
