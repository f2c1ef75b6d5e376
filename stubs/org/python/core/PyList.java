// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.Arrays;

/** A list: a sequence like the tuple, but never equal to one. */
public class PyList extends PyTuple {
   public PyList(PyObject[] elements) {
      super(elements);
   }

   /**
    * Strings show without the quotes that Jython's list repr puts on them.
    */
   @Override
   public String toString() {
      return Arrays.toString(array);
   }
}
