// Stand-in for the IDE host.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

/** The project's message bus; here only its lifetime (as a Disposable) is used. */
public final class MessageBus implements Disposable {
    @Override
    public void dispose() {
    }
}
