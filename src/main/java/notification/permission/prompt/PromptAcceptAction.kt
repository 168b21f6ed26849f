package notification.permission.prompt

/** What accepting the brand screen's notification prompt does. */
internal enum class PromptAcceptAction { MOVE_TO_SETTINGS, SHOW_PERMISSION_DIALOG }
