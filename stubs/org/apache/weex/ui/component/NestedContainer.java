// Plain stand-in for the Weex SDK (native JS engine, not served): a component that hosts a nested instance.
package org.apache.weex.ui.component;

public interface NestedContainer {
}
