// Stand-in for the IDE host.
package com.intellij.lang.properties.psi.impl;

import com.intellij.lang.properties.psi.Property;

public abstract class PropertyImpl implements Property {
}
