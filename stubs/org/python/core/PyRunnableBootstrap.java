// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import org.python.compiler.Filename;

public class PyRunnableBootstrap {
   public static CodeBootstrap getFilenameConstructorReflectionBootstrap(Class<? extends PyRunnable> compiled) {
      return () -> {
         try {
            String filename = compiled.getAnnotation(Filename.class).value();
            return compiled.getConstructor(String.class).newInstance(filename).getMain();
         } catch (ReflectiveOperationException e) {
            throw new PyException(Py.ImportError, e.toString());
         }
      };
   }
}
