// Stand-in for the IDE host.
package com.intellij.host;

import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider;
import com.intellij.lang.properties.psi.Property;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.LanguageInjector;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.jetbrains.jsonSchema.extension.JsonSchemaFileProvider;
import com.jetbrains.jsonSchema.extension.JsonSchemaProviderFactory;
import java.util.function.Consumer;

/** The host's language services: implicit property usage, JSON schemas, injected languages, quick documentation. */
final class LanguageCommands {
    private LanguageCommands() {
    }

    /** The `open` section: each property's implicit usage, the JSON schemas offered, the injected places. */
    static void open(Project project, PsiFile file, Consumer<String> out) {
        Application application = ApplicationManager.getApplication();
        CodeInsight.walk(file, element -> {
            if (element instanceof Property property) {
                boolean used = application.<ImplicitPropertyUsageProvider>getExtensions("com.intellij.properties.implicitPropertyUsageProvider")
                    .stream().anyMatch(p -> p.isUsed(property));
                out.accept("property " + property.getKey() + ": " + (used ? "implicitly used" : "not implicitly used"));
            }
            if (element instanceof PsiLanguageInjectionHost host) {
                for (LanguageInjector injector : application.<LanguageInjector>getExtensions("com.intellij.languageInjector")) {
                    injector.getLanguagesToInject(host, (language, range, prefix, suffix) -> {
                        int start = host.getTextRange().getStartOffset();
                        out.accept("injected " + language.getID() + ": " + CodeInsight.position(file, start + range.getStartOffset())
                            + "-" + CodeInsight.position(file, start + range.getEndOffset()));
                    });
                }
            }
        });
        for (JsonSchemaProviderFactory factory : application.<JsonSchemaProviderFactory>getExtensions("com.intellij.JavaScript.JsonSchema.ProviderFactory")) {
            for (JsonSchemaFileProvider provider : factory.getProviders(project)) {
                if (provider.isAvailable(file.getVirtualFile())) {
                    out.accept("json schema: " + provider.getName() + " (" + provider.getSchemaFile().getName() + ", " + provider.getSchemaType() + ")");
                }
            }
        }
    }

    /** Quick documentation: from the element at the caret outwards, the first one the file language's providers document. */
    static void doc(PsiFile file, String caret, Consumer<String> out) {
        PsiElement leaf = CodeInsight.leaf(file, CodeInsight.offset(file, caret));
        // The providers are asked about the leaf at the caret and then about each ancestor in
        // turn, whereas the IntelliJ Platform first resolves the target element at the caret and
        // asks the providers about that element.
        for (PsiElement element = leaf; element != null; element = element.getParent()) {
            for (Application.Extension bean : CodeInsight.extensions("com.intellij.lang.documentationProvider", file)) {
                String doc = ((AbstractDocumentationProvider) bean.getInstance()).generateDoc(element, leaf);
                if (doc != null) {
                    out.accept(doc);
                    return;
                }
            }
        }
        out.accept("no documentation");
    }
}
