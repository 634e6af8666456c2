// Stand-in for the IDE host.
package com.intellij.openapi.application

/**
 * Runs the action with no read lock, unlike the IDE, which takes the read lock first.
 */
fun <T> runReadAction(action: () -> T): T = action()
