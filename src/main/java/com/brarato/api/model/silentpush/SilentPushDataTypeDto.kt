/*
 * Sealed base type for silent push payloads selected by label.
 */
package com.brarato.api.model.silentpush

sealed interface SilentPushDataTypeDto
