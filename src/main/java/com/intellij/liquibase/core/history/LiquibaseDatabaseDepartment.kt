/*
 * Supplies the department named "Liquibase", with no icon, to the database connection layer.
 */
package com.intellij.liquibase.core.history

import com.intellij.database.dataSource.connection.DatabaseDepartment
import javax.swing.Icon

object LiquibaseDatabaseDepartment : DatabaseDepartment {
  override val departmentName = "Liquibase"
  override val commonName = "Liquibase"
  override val icon: Icon? = null
}
