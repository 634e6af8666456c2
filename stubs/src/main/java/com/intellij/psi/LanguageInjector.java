// Stand-in for the IDE host.
package com.intellij.psi;

public interface LanguageInjector {
    void getLanguagesToInject(PsiLanguageInjectionHost host, InjectedLanguagePlaces injectionPlacesRegistrar);
}
