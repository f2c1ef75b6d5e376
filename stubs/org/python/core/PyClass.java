// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** A class, exception classes among them. Calling it makes an instance. */
public class PyClass extends PyObject {
   final String name;
   final PyObject[] bases;
   final PyDict __dict__;

   PyClass(String name, PyObject[] bases, PyDict dict) {
      this.name = name;
      this.bases = bases;
      __dict__ = dict;
   }

   @Override
   public PyObject __call__(ThreadState state, PyObject... args) {
      // Arguments are ignored and no __init__ runs, unlike calling a class in Jython.
      return new PyInstance(this);
   }

   /** The attribute in this class, else in its bases, depth first; null where none has it. */
   PyObject lookup(String attribute) {
      PyObject value = __dict__.map.get(attribute);
      for (int i = 0; value == null && i < bases.length; i++) {
         value = ((PyClass)bases[i]).lookup(attribute);
      }
      return value;
   }

   boolean isSubclass(PyObject other) {
      for (PyObject base : bases) {
         if (((PyClass)base).isSubclass(other)) {
            return true;
         }
      }
      return this == other;
   }
}
