// Stand-in for the consent layer SDK's save modes (net.norrorel.sdk, not served; see CmpConsent): DRY saves
// a consent without telling the callbacks.
package net.norrorel.sdk.common

enum class UseCase { NORMAL, DRY }
