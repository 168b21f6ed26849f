package event

/** The app's event bus that EventModule provides; no caller posts or listens yet. */
class EventBus
