// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** One compiled code body: the function table and the index that call_function runs it by. */
public class PyCode {
   static final int CO_GENERATOR = 0x20;

   final int co_argcount;
   final String[] co_varnames;
   final String co_name;
   final int co_flags;
   private final PyFunctionTable funcs;
   private final int func_id;

   PyCode(int argcount, String[] varnames, String name, int flags, PyFunctionTable funcs, int func_id) {
      co_argcount = argcount;
      co_varnames = varnames;
      co_name = name;
      co_flags = flags;
      this.funcs = funcs;
      this.func_id = func_id;
   }

   PyObject call(ThreadState state, PyFrame frame) {
      PyFrame back = state.frame;
      state.frame = frame;
      try {
         return funcs.call_function(func_id, frame, state);
      } finally {
         state.frame = back;
      }
   }
}
