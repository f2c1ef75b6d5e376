// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

public class PyUnicode extends PyString {
   PyUnicode(String string) {
      super(string);
   }

   public static PyUnicode fromInterned(String string) {
      return new PyUnicode(string);
   }
}
