// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** A Python value. An operation that a value lacks raises TypeError or AttributeError. */
public class PyObject {
   public PyObject __call__(ThreadState state, PyObject... args) {
      throw typeError("object is not callable");
   }

   public PyObject __iter__() {
      throw typeError("object is not iterable");
   }

   /** The next item, or null when the iterator is exhausted. */
   public PyObject __iternext__() {
      throw typeError("object is not an iterator");
   }

   public PyObject __getattr__(String name) {
      throw new PyException(Py.AttributeError, "'" + typeName() + "' object has no attribute '" + name + "'");
   }

   public PyObject __getitem__(PyObject key) {
      throw typeError("object is not subscriptable");
   }

   public PyObject _eq(PyObject other) {
      return Py.newBoolean(this == other);
   }

   public PyObject _lt(PyObject other) {
      // Python 2 orders objects of any two types; here an unsupported pair raises TypeError.
      throw operandError("<", other);
   }

   public PyObject _add(PyObject other) {
      throw operandError("+", other);
   }

   public PyObject _pow(PyObject other) {
      throw operandError("**", other);
   }

   public boolean __nonzero__() {
      return true;
   }

   public PyObject __not__() {
      return Py.newBoolean(!__nonzero__());
   }

   String typeName() {
      // Gives the Java class name, such as PyInteger, not the Python type name.
      return getClass().getSimpleName();
   }

   private PyException typeError(String message) {
      return new PyException(Py.TypeError, "'" + typeName() + "' " + message);
   }

   private PyException operandError(String operator, PyObject other) {
      return new PyException(Py.TypeError, "unsupported operand type(s) for " + operator + ": '" + typeName() + "' and '" + other.typeName() + "'");
   }
}
