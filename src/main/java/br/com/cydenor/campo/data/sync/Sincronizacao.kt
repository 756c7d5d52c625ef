package br.com.cydenor.campo.data.sync

/**
 * Top-level private, so visible only within this file.
 */
private const val TAG = "PilarSync"
