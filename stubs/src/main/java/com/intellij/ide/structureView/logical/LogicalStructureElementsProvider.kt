// Stand-in for the IDE host.
package com.intellij.ide.structureView.logical

// Gives the children of a parent object in the logical structure view.
interface LogicalStructureElementsProvider<out P, out C> {
  fun getElements(parent: @UnsafeVariance P): List<C>

  companion object {
    fun getProviders(p: Any): List<LogicalStructureElementsProvider<*, *>> {
      throw UnsupportedOperationException("stand-in: not yet")
    }
  }
}
