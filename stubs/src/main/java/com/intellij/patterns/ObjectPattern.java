// Stand-in for the IDE host.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Accepts instances of its class that meet every condition added to it. */
public abstract class ObjectPattern<T, Self extends ObjectPattern<T, Self>> implements ElementPattern<T> {
    private final Class<T> type;
    private final List<PatternCondition<? super T>> conditions = new ArrayList<>();

    ObjectPattern(Class<T> type) {
        this.type = type;
    }

    @Override
    public boolean accepts(Object o) {
        if (!type.isInstance(o)) return false;
        for (PatternCondition<? super T> condition : conditions) {
            // Each condition gets a fresh ProcessingContext, so conditions cannot pass values to
            // one another as they can in IntelliJ.
            if (!condition.accepts(type.cast(o), new ProcessingContext())) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public Self with(PatternCondition<? super T> condition) {
        conditions.add(condition);
        return (Self) this;
    }

    Self with(String name, Predicate<T> predicate) {
        return with(new PatternCondition<T>(name) {
            @Override
            public boolean accepts(T t, ProcessingContext context) {
                return predicate.test(t);
            }
        });
    }
}
