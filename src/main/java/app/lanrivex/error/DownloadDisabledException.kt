package app.lanrivex.error

class DownloadDisabledException : Exception()
