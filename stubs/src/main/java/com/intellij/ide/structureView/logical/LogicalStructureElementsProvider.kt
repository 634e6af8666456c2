// Stand-in for the IDE host.
package com.intellij.ide.structureView.logical

import com.intellij.openapi.application.ApplicationManager

// Gives the children of a parent object in the logical structure view.
interface LogicalStructureElementsProvider<out P, out C> {
  fun getElements(parent: @UnsafeVariance P): List<C>

  companion object {
    /** The registered providers whose getElements takes p, by the parameter type of the method the provider declares. */
    fun getProviders(p: Any): List<LogicalStructureElementsProvider<*, *>> =
      ApplicationManager.getApplication()
        .getExtensions<LogicalStructureElementsProvider<*, *>>("com.intellij.logicalStructureElementsProvider")
        .filter { provider -> provider.javaClass.methods.any { it.name == "getElements" && !it.isBridge && it.parameterTypes[0].isInstance(p) } }
  }
}
