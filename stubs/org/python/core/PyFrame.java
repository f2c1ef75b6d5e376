// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** The namespaces and the resume state of one running code body. */
public class PyFrame {
   public final PyDict f_globals;
   /** 1 while a generator has yielded, -1 once its code has ended. */
   public int f_lasti;
   public Object[] f_savedlocals;
   final PyCode f_code;
   final PyDict f_locals;
   int f_lineno;

   PyFrame(PyCode code, PyDict locals, PyDict globals) {
      f_code = code;
      f_locals = locals;
      f_globals = globals;
   }

   public void setline(int line) {
      f_lineno = line;
   }

   public void setlocal(String name, PyObject value) {
      f_locals.map.put(name, value);
   }

   public void setlocal(int index, PyObject value) {
      setlocal(f_code.co_varnames[index], value);
   }

   public PyObject getlocal(int index) {
      PyObject value = f_locals.map.get(f_code.co_varnames[index]);
      if (value == null) {
         throw new PyException(Py.NameError, "local variable '" + f_code.co_varnames[index] + "' referenced before assignment");
      }
      return value;
   }

   public PyObject getname(String name) {
      PyObject value = f_locals.map.get(name);
      return value != null ? value : getglobal(name);
   }

   public PyObject getglobal(String name) {
      PyObject value = f_globals.map.getOrDefault(name, Py.builtins.map.get(name));
      if (value == null) {
         throw new PyException(Py.NameError, "name '" + name + "' is not defined");
      }
      return value;
   }

   public void setglobal(String name, PyObject value) {
      f_globals.map.put(name, value);
   }

   public PyObject getf_locals() {
      return f_locals;
   }

   /** What was sent or thrown into a resumed generator: nothing is, as next() is its only step. */
   public Object getGeneratorInput() {
      return null;
   }
}
