/*
 * DOM element whose only attributes come from the shared table-name parent interface.
 */
package com.intellij.liquibase.core.dom.drop

import com.intellij.liquibase.core.dom.HasTableNameDomElement

interface DropPrimaryKey : HasTableNameDomElement
