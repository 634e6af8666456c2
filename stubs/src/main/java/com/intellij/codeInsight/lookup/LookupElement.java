// Stand-in for the IDE host.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.util.UserDataHolderBase;

public abstract class LookupElement extends UserDataHolderBase {
    public abstract String getLookupString();
}
