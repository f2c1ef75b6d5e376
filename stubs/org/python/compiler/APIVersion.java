// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.compiler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface APIVersion {
   int value();
}
