// Stand-in for the IDE host.
package com.intellij.util.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Maps a DOM method to a mixed list of sub-tags; tagName is the tag an adder creates.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubTagsList {
    String[] value();

    String tagName() default "";
}
