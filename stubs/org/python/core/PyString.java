// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

public class PyString extends PyObject {
   final String string;

   PyString(String string) {
      this.string = string;
   }

   public static PyString fromInterned(String string) {
      return new PyString(string);
   }

   @Override
   public PyObject __getattr__(String name) {
      // Only startswith exists here, and only with a string argument; Jython's str also accepts a
      // tuple.
      if (name.equals("startswith")) {
         return new PyBuiltin((state, args) -> Py.newBoolean(string.startsWith(((PyString)args[0]).string)));
      }
      return super.__getattr__(name);
   }

   @Override
   public PyObject _eq(PyObject other) {
      return Py.newBoolean(other instanceof PyString && string.equals(((PyString)other).string));
   }

   @Override
   public PyObject _lt(PyObject other) {
      return other instanceof PyString ? Py.newBoolean(string.compareTo(((PyString)other).string) < 0) : super._lt(other);
   }

   @Override
   public boolean __nonzero__() {
      return !string.isEmpty();
   }

   @Override
   public String toString() {
      return string;
   }
}
