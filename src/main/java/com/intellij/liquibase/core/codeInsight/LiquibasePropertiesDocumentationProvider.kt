/*
 * Builds hover documentation HTML for keys in a file named liquibase.properties, using the
 * application-level property catalog. The output is the key in bold, then its type in parentheses
 * when known, then its description when known, then a fixed link to the Liquibase properties
 * reference.
 */
package com.intellij.liquibase.core.codeInsight

import com.intellij.lang.documentation.AbstractDocumentationProvider
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.openapi.components.service
import com.intellij.psi.PsiElement

class LiquibasePropertiesDocumentationProvider : AbstractDocumentationProvider() {
    override fun generateDoc(element: PsiElement?, originalElement: PsiElement?): String? {
        if (element !is PropertyImpl) return null

        // Only this exact file name qualifies, so any other properties file gets no documentation.
        if (element.containingFile.name != "liquibase.properties") return null

        val item = service<LiquibasePropertiesService>()
            .getProperty(element.key) ?: return null

        val builder = StringBuilder("<div class='definition'><pre>")
        builder.append("<b>").append(item.key).append("</b>")

        item.type?.let {
            builder.append(" ($it)")
        }
        builder.append("</pre></div>")


        builder.append("<div class='content'>")
        item.description?.let {
            builder.append(it).append("<br><br>")
        }
        builder.append("<a href=\"https://docs.liquibase.com/concepts/connections/creating-config-properties.html#properties\">Liquibase properties reference</a>")
        builder.append("</div>")

        return builder.toString()
    }
}
