// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** A raised Python exception: its class and its message. */
public class PyException extends RuntimeException {
   public final PyClass type;

   public PyException(PyClass type, String message) {
      super(message);
      this.type = type;
   }

   /** True when this exception is of the given class or of one of its subclasses. */
   public boolean match(PyObject exceptionType) {
      // A tuple of classes is not accepted here, unlike Jython.
      return type.isSubclass(exceptionType);
   }

   @Override
   public String toString() {
      return type.name + ": " + getMessage();
   }
}
