/*
 * Records how a changeset run ended: EXECUTED, RERAN and MARK_RUN count as success, FAILED as
 * failure, and the rest as neither.
 */
package com.intellij.liquibase.core.history

enum class LiquibaseChangeSetExecType {
  EXECUTED, FAILED, SKIPPED, RERAN, MARK_RUN, UNKNOWN;

  val isSuccess: Boolean
    get() = this == EXECUTED || this == RERAN || this == MARK_RUN

  val isFailure: Boolean
    get() = this == FAILED
}
