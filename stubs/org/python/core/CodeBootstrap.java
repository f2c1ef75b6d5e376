// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

public interface CodeBootstrap {
   PyCode loadCode();
}
