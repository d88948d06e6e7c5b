package app.lanrivex.error

class LanriVexRestrictedException : Exception()
