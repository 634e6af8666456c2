/*
 * Maps the createSequence tag; startValue and incrementBy stay strings with nullable type
 * arguments, so numbers are not parsed or range-checked here.
 */
package com.intellij.liquibase.core.dom

import com.intellij.util.xml.Attribute
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.GenericAttributeValue

interface CreateSequence : DomElement {

  @get:Attribute("sequenceName")
  val sequenceName: GenericAttributeValue<String>

  @get:Attribute("startValue")
  val startValue: GenericAttributeValue<String?>

  @get:Attribute("incrementBy")
  val incrementBy: GenericAttributeValue<String?>
}
