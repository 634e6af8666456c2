/*
 * Injects SQL into the text body of Liquibase XML changelog tags so the editor treats it as SQL.
 * getLanguagesToInject accepts XML text whose tag is a SQL-bearing change or a sqlCheck. It walks
 * up to the enclosing changeSet and requires either Liquibase changelog namespace. The changeSet's
 * dbms attribute then picks the dialect, and the text's value range is registered as one injection
 * place.
 */
package com.intellij.liquibase.core.extension

import com.intellij.lang.Language
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.InjectedLanguagePlaces
import com.intellij.psi.LanguageInjector
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlTag
import com.intellij.psi.xml.XmlText
import com.intellij.sql.psi.SqlLanguage

class LiquibaseChangelogSqlInjector: LanguageInjector {
  override fun getLanguagesToInject(host: PsiLanguageInjectionHost, registrar: InjectedLanguagePlaces) {
    if (host !is XmlText) {
      return
    }
    val sqlParent = host.parentTag ?: return
    if (!CHANGE_SET_SQL_TAGS.contains(sqlParent.localName) && !isSqlCheck(sqlParent)) {
      return
    }
    // A sqlCheck sits under preConditions inside the changeSet, so it needs two steps up; the
    // other tags are direct children, as in changeSet > sql > text.
    val changeSetParent = (if (isSqlCheck(sqlParent)) getSqlCheckParent(sqlParent) else sqlParent.parentTag) ?: return
    if (changeSetParent.localName == "changeSet" && (changeSetParent.namespace == LIQUIBASE_NS || changeSetParent.namespace == LIQUIBASE_NS_HTTPS)) {
      val attributes = changeSetParent.attributes
      // With no dbms attribute the value is null and getLanguage takes its generic branch; a list
      // value such as "h2,mysql" also matches no branch.
      val dbmsAttr = attributes.find {it.localName == "dbms"}
      val language = getLanguage(dbmsAttr?.value)
      val valueRange = ElementManipulators.getManipulator(host).getRangeInElement(host)
      registrar.addPlace(language, valueRange, null, null)
    }
  }

  private fun getSqlCheckParent(sqlTag: XmlTag): XmlTag? {
    val preconditionsTag = sqlTag.parentTag
    return if (preconditionsTag != null && "preConditions" == preconditionsTag.localName) preconditionsTag.parentTag else null
  }

  private fun isSqlCheck(sqlTag: XmlTag): Boolean {
    return "sqlCheck" == sqlTag.localName
  }

  private fun getLanguage(dbms: String?): Language {
    val language = when(dbms) {
      "postgresql" -> Language.findLanguageByID("PostgreSQL")
      "hsqldb" -> Language.findLanguageByID("HSQLDB")
      "oracle" -> Language.findLanguageByID("Oracle")
      "sqlite" -> Language.findLanguageByID("SQLite")
      "h2" -> Language.findLanguageByID("H2")
      "db2" -> Language.findLanguageByID("DB2")
      "derby" -> Language.findLanguageByID("Derby")
      "mssql" -> Language.findLanguageByID("TSQL")
      "mysql" -> Language.findLanguageByID("MySQL")
      "mariadb" -> Language.findLanguageByID("MariaDB")
      else -> Language.findLanguageByID("GenericSQL")
    }
    // A dialect the IDE lacks makes findLanguageByID return null, so the base SQL language is used
    // instead.
    return language ?: SqlLanguage.INSTANCE
  }

  companion object {
    private const val LIQUIBASE_NS = "http://www.liquibase.org/xml/ns/dbchangelog"
    private const val LIQUIBASE_NS_HTTPS = "https://www.liquibase.org/xml/ns/dbchangelog"
    private val CHANGE_SET_SQL_TAGS = listOf<String>("sql", "createView", "createProcedure")
  }
}
