// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.Arrays;

public class PyTuple extends PyObject {
   final PyObject[] array;

   /** Copies the elements: callers clear their array afterwards. */
   public PyTuple(PyObject[] elements) {
      array = elements.clone();
   }

   @Override
   public PyObject __iter__() {
      return new PyIterator(Arrays.asList(array).iterator());
   }

   @Override
   public PyObject __getitem__(PyObject index) {
      return array[((PyInteger)index).value.intValueExact()];
   }

   @Override
   public PyObject _eq(PyObject other) {
      if (other.getClass() != getClass() || ((PyTuple)other).array.length != array.length) {
         return Py.False;
      }
      for (int i = 0; i < array.length; i++) {
         if (!array[i]._eq(((PyTuple)other).array[i]).__nonzero__()) {
            return Py.False;
         }
      }
      return Py.True;
   }

   /** Item by item: the first pair that differs decides, else the shorter is less. */
   @Override
   public PyObject _lt(PyObject other) {
      if (other.getClass() != getClass()) {
         return super._lt(other);
      }
      PyObject[] others = ((PyTuple)other).array;
      for (int i = 0; i < array.length && i < others.length; i++) {
         if (!array[i]._eq(others[i]).__nonzero__()) {
            return array[i]._lt(others[i]);
         }
      }
      return Py.newBoolean(array.length < others.length);
   }

   @Override
   public boolean __nonzero__() {
      return array.length > 0;
   }

   /**
    * Unlike Jython, a one-item tuple shows without its trailing comma, and strings show without
    * quotes.
    */
   @Override
   public String toString() {
      String items = Arrays.toString(array);
      return "(" + items.substring(1, items.length() - 1) + ")";
   }
}
