// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Py {
   public static final PyObject None = new PyObject() {
      @Override
      public boolean __nonzero__() {
         return false;
      }

      @Override
      public String toString() {
         return "None";
      }
   };
   public static final PyObject[] EmptyObjects = new PyObject[0];
   public static final PyInteger True = newInteger(1);
   public static final PyInteger False = newInteger(0);

   /** The builtins, apart from every module's own namespace. */
   static final PyDict builtins = new PyDict();
   public static final PyClass Exception = newException("Exception", EmptyObjects);
   public static final PyClass TypeError = newException("TypeError", Exception);
   public static final PyClass AttributeError = newException("AttributeError", Exception);
   public static final PyClass NameError = newException("NameError", Exception);
   public static final PyClass StopIteration = newException("StopIteration", Exception);
   public static final PyClass AssertionError = newException("AssertionError", Exception);
   public static final PyClass ImportError = newException("ImportError", Exception);
   public static final PyClass UnicodeError = newException("UnicodeError", Exception);

   private static final ThreadLocal<ThreadState> threadState = ThreadLocal.withInitial(ThreadState::new);

   static {
      // Only list, locals, sorted and range exist here, plus the exception classes; sorted takes
      // no key or reverse and range takes only a stop value, unlike Python's builtins.
      builtins.map.put("list", new PyBuiltin((state, args) -> new PyList(items(args[0]))));
      builtins.map.put("locals", new PyBuiltin((state, args) -> state.frame.getf_locals()));
      builtins.map.put("sorted", new PyBuiltin((state, args) -> {
         PyObject[] items = items(args[0]);
         Arrays.sort(items, (a, b) -> a._lt(b).__nonzero__() ? -1 : b._lt(a).__nonzero__() ? 1 : 0);
         return new PyList(items);
      }));
      builtins.map.put("range", new PyBuiltin((state, args) -> {
         PyObject[] items = new PyObject[Math.max(((PyInteger)args[0]).value.intValueExact(), 0)];
         for (int i = 0; i < items.length; i++) {
            items[i] = newInteger(i);
         }
         return new PyList(items);
      }));
   }

   private static PyClass newException(String name, PyObject... bases) {
      PyClass type = new PyClass(name, bases, new PyDict());
      builtins.map.put(name, type);
      return type;
   }

   private static PyObject[] items(PyObject iterable) {
      List<PyObject> items = new ArrayList<>();
      PyObject iterator = iterable.__iter__();
      for (PyObject item = iterator.__iternext__(); item != null; item = iterator.__iternext__()) {
         items.add(item);
      }
      return items.toArray(EmptyObjects);
   }

   public static ThreadState getThreadState() {
      return threadState.get();
   }

   public static PyInteger newInteger(int value) {
      return new PyInteger(BigInteger.valueOf(value));
   }

   public static PyInteger newBoolean(boolean value) {
      return value ? True : False;
   }

   /**
    * Unlike Jython, this keeps no filename, line number, varargs, varkwargs or cell variables, and
    * the flags are moreflags alone.
    */
   public static PyCode newCode(int argcount, String[] varnames, String filename, String name, int firstlineno, boolean varargs, boolean varkwargs, PyFunctionTable funcs, int func_id, String[] cellvars, String[] freevars, int npurecell, int moreflags) {
      return new PyCode(argcount, varnames, name, moreflags, funcs, func_id);
   }

   /** Runs the class body in the defining module's globals; the locals it returns are the class's. */
   public static PyObject makeClass(String name, PyObject[] bases, PyCode code) {
      ThreadState state = getThreadState();
      PyFrame frame = new PyFrame(code, new PyDict(), state.frame.f_globals);
      return new PyClass(name, bases.clone(), (PyDict)code.call(state, frame));
   }

   public static PyException setException(Throwable thrown, PyFrame frame) {
      return thrown instanceof PyException ? (PyException)thrown : new PyException(Exception, thrown.toString());
   }

   /** Runs the code as __main__; an uncaught Python exception is printed and ends the program with 1. */
   public static void runMain(CodeBootstrap bootstrap, String[] args) {
      try {
         imp.createModule("__main__", bootstrap.loadCode());
      } catch (PyException e) {
         System.err.println(e);
         System.exit(1);
      }
   }
}
