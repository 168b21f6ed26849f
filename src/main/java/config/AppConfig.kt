package config

/** The app configuration AppConfigModule provides; no caller reads a member yet. */
class AppConfig
