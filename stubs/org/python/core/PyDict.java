// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A namespace: a module's, a class's, an instance's or a frame's. Iterating it yields its names. */
public class PyDict extends PyObject {
   /**
    * Keys are strings only, kept in insertion order, unlike Jython's dict.
    */
   public final Map<String, PyObject> map = new LinkedHashMap<>();

   @Override
   public PyObject __iter__() {
      return new PyIterator(map.keySet().stream().map(PyString::new).iterator());
   }
}
