// Stand-in for the IDE host.
package com.intellij.util.text

// Null for a null or empty string, otherwise the string itself.
fun String?.nullize(): String? = if (isNullOrEmpty()) null else this
