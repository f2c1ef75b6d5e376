// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.function.BiFunction;

/** A function written in Java. */
public class PyBuiltin extends PyObject {
   private final BiFunction<ThreadState, PyObject[], PyObject> body;

   PyBuiltin(BiFunction<ThreadState, PyObject[], PyObject> body) {
      this.body = body;
   }

   @Override
   public PyObject __call__(ThreadState state, PyObject... args) {
      return body.apply(state, args);
   }
}
