package app.lanrivex.error

class LanriVexCastingException : Exception()
