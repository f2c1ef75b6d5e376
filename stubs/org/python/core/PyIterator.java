// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.Iterator;
import java.util.function.Supplier;

public class PyIterator extends PyObject {
   private final Supplier<PyObject> next;

   /** next gives each item in turn, then null. */
   PyIterator(Supplier<PyObject> next) {
      this.next = next;
   }

   PyIterator(Iterator<? extends PyObject> items) {
      this(() -> items.hasNext() ? items.next() : null);
   }

   @Override
   public PyObject __iter__() {
      return this;
   }

   @Override
   public PyObject __iternext__() {
      return next.get();
   }

   @Override
   public PyObject __getattr__(String name) {
      if (name.equals("next")) {
         return new PyBuiltin((state, args) -> {
            PyObject item = __iternext__();
            if (item == null) {
               throw new PyException(Py.StopIteration, "");
            }
            return item;
         });
      }
      return super.__getattr__(name);
   }
}
