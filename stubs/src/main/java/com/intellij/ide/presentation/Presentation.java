// Stand-in for the IDE host.
package com.intellij.ide.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Names the provider that gives the annotated class its name, type text and icon.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Presentation {
    Class<? extends PresentationProvider> provider() default PresentationProvider.class;
}
