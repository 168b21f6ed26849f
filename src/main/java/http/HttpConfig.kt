package http

/** The HTTP settings HttpModule builds its clients from; no caller reads a member yet. */
class HttpConfig
