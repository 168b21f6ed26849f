package app.notifications4

import upgrade.VersionCodeStorage

/** The version-code store over VersionCodeNotifHolder that AppModule hands out as VersionCodeStorage. */
class VersionCodeNotifStorage(private val holder: VersionCodeNotifHolder) : VersionCodeStorage
