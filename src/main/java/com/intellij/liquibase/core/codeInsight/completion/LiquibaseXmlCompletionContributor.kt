/*
 * Completes attribute values inside Liquibase XML changelogs. For a caret inside an attribute
 * value, it first looks for a LiquibaseXmlPropertyPsiSymbolReference on that value. If one exists,
 * that reference's variants are fed into the result. Otherwise it offers true and false, but only
 * when the attribute's schema declaration has the booleanExp type.
 */
package com.intellij.liquibase.core.codeInsight.completion

import com.intellij.codeInsight.completion.CompletionContributor
import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.liquibase.core.codeInsight.references.LiquibaseXmlPropertyPsiSymbolReference
import com.intellij.liquibase.core.isInLiquibaseXmlChangelog
import com.intellij.model.psi.PsiSymbolReferenceService
import com.intellij.patterns.PlatformPatterns
import com.intellij.patterns.PsiElementPattern
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlAttributeValue
import com.intellij.psi.xml.XmlTag

/**
 * This is the type attribute value on a schema attribute declaration that marks boolean-expression
 * attributes.
 */
private const val BOOLEAN_EXP_TYPE = "booleanExp"

/**
 * Contributes completion for
 * * Built-in Properties
 * * Lookups autocomplete for boolean expression datatype `type="booleanExp" attr="...[here]"`
 */
class LiquibaseXmlCompletionContributor : CompletionContributor() {
  /**
   * Matches any element nested in an attribute value, such as the token under the caret.
   */
  private val attributeValuePattern: PsiElementPattern.Capture<PsiElement> =
    PlatformPatterns.psiElement().inside(XmlAttributeValue::class.java)

  override fun fillCompletionVariants(parameters: CompletionParameters, result: CompletionResultSet) {
    val position = parameters.position

    // Positions outside a changelog, as judged by isInLiquibaseXmlChangelog, get no contributions
    // from here.
    if (!isInLiquibaseXmlChangelog(position)) return

    if (attributeValuePattern.accepts(position)) {
      // A position with no enclosing attribute produces nothing.
      val attribute = PsiTreeUtil.getParentOfType(position, XmlAttribute::class.java) ?: return

      // Only the first property reference on the value is used. A missing value element or no such
      // reference falls through to the null branch.
      when (val liquibaseXmlPropertyReference = attribute.valueElement?.let {
        PsiSymbolReferenceService.getService()
          .getReferences(it)
          ?.filterIsInstance<LiquibaseXmlPropertyPsiSymbolReference>()
          ?.firstOrNull()
      }) {
        null -> {
          val attributeDescriptor = attribute.descriptor
          // The declaration is the schema tag defining the attribute. A missing descriptor or a
          // non-tag declaration counts as not boolean.
          val isBooleanExpression = (attributeDescriptor?.declaration as? XmlTag)?.getAttributeValue("type") == BOOLEAN_EXP_TYPE
          if (!isBooleanExpression) return

          // Both literals are always added, and the prefix matcher narrows them; for example,
          // typing tr leaves only true.
          result.addAllElements(listOf(LookupElementBuilder.create("true"), LookupElementBuilder.create("false")))
        }
        else -> {
          // Variants are resolved against the original file rather than the completion copy, and
          // each one is passed to consume in turn.
          liquibaseXmlPropertyReference
            .getVariantsIterator(parameters.originalFile)
            .forEach { result.consume(it) }
        }

      }
    }
  }
}
