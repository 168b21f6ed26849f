/*
 * An exception with no message and no cause, identified by type.
 */
package com.brarato.brarato2.utils.fabric

class VoiceRecognitionServiceCheckException : Exception()
