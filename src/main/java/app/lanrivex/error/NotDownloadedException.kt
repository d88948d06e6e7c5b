package app.lanrivex.error

class NotDownloadedException : Exception()
