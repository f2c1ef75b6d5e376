// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

public class PyModule extends PyObject {
   public final PyDict __dict__ = new PyDict();

   PyModule(String name) {
      __dict__.map.put("__name__", new PyString(name));
   }

   @Override
   public PyObject __getattr__(String name) {
      PyObject value = __dict__.map.get(name);
      return value != null ? value : super.__getattr__(name);
   }
}
