package share

/** The share-actions record ShareModule builds its clock, loader and info provider from. */
interface ShareActionsSource : ShareActionsInfoProvider
