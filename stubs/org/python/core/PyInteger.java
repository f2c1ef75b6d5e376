// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.math.BigInteger;

/** A Python int of any size. */
public class PyInteger extends PyObject {
   final BigInteger value;

   PyInteger(BigInteger value) {
      this.value = value;
   }

   @Override
   public PyObject _eq(PyObject other) {
      return Py.newBoolean(other instanceof PyInteger && value.equals(((PyInteger)other).value));
   }

   @Override
   public PyObject _lt(PyObject other) {
      return other instanceof PyInteger ? Py.newBoolean(value.compareTo(((PyInteger)other).value) < 0) : super._lt(other);
   }

   @Override
   public PyObject _add(PyObject other) {
      return other instanceof PyInteger ? new PyInteger(value.add(((PyInteger)other).value)) : super._add(other);
   }

   @Override
   public PyObject _pow(PyObject other) {
      // A negative exponent throws ArithmeticException here, where Python gives a float.
      return other instanceof PyInteger ? new PyInteger(value.pow(((PyInteger)other).value.intValueExact())) : super._pow(other);
   }

   @Override
   public boolean __nonzero__() {
      return value.signum() != 0;
   }

   @Override
   public String toString() {
      return value.toString();
   }
}
