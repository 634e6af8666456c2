/*
 * Maps the createView tag: viewName and path attributes plus its text content, which the value
 * property reads and writes directly.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue
import com.intellij.util.xml.TagValue

interface CreateView : DomElement {

  @get:Attribute("viewName")
  val viewName: GenericAttributeValue<String>

  @get:TagValue
  @set:TagValue
  var value: String?

  @get:Attribute("path")
  val path: GenericAttributeValue<String?>
}
