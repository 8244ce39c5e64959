package com.velnetec.offscreen.utils

import java.util.concurrent.Executors

private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

/**
 * Runs f on a single background thread, so jobs run one at a time in the order given.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
