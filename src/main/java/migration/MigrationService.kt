package migration

/** The migration service LanguageVariantResolver provides; no caller reads a member yet. */
class MigrationService
