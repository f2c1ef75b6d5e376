// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** An instance of a class. Nothing sets attributes on an instance here, so it has none of its own. */
public class PyInstance extends PyObject {
   final PyClass instclass;

   PyInstance(PyClass instclass) {
      this.instclass = instclass;
   }

   /** The attribute of the class or its bases; a function comes back bound to this instance. */
   @Override
   public PyObject __getattr__(String name) {
      PyObject value = instclass.lookup(name);
      if (value instanceof PyFunction) {
         return ((PyFunction)value).bind(this);
      }
      return value != null ? value : super.__getattr__(name);
   }
}
