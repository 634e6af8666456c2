// Stand-in for the IDE host.
package com.intellij.database.dataSource.connection

import javax.swing.Icon

interface DatabaseDepartment {
  val departmentName: String
  val commonName: String
  val icon: Icon?
}
