// Stand-in for the IDE host.
package com.intellij.database.dataSource

import com.intellij.database.psi.DbDataSource

fun DbDataSource.getLocalDataSource(): LocalDataSource? = DataSourceFun.getLocalDataSource(this)
