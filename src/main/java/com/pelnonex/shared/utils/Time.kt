package com.pelnonex.shared.utils

/**
 * Wall-clock time in milliseconds since the epoch.
 */
fun currentTimeMillis(): Long = System.currentTimeMillis()
