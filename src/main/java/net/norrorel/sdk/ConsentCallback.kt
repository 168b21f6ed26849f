package net.norrorel.sdk

/**
 * Callback interface for consent gathering.
 */
interface ConsentCallback
