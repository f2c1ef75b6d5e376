// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

/** A function defined in Python: its code and the globals of the module that defined it. */
public class PyFunction extends PyObject {
   private final PyDict globals;
   private final PyCode code;

   /** None of the compiled functions has defaults or a docstring. */
   public PyFunction(PyDict globals, PyObject[] defaults, PyCode code, PyObject doc) {
      this.globals = globals;
      this.code = code;
   }

   /** Binds the arguments into a new frame and runs it, or, for a generator, returns the generator. */
   @Override
   public PyObject __call__(ThreadState state, PyObject... args) {
      if (args.length != code.co_argcount) {
         throw new PyException(Py.TypeError, code.co_name + "() takes exactly " + code.co_argcount + " arguments (" + args.length + " given)");
      }
      PyFrame frame = new PyFrame(code, new PyDict(), globals);
      for (int i = 0; i < args.length; i++) {
         frame.setlocal(i, args[i]);
      }
      if ((code.co_flags & PyCode.CO_GENERATOR) == 0) {
         return code.call(state, frame);
      }
      // each step runs the code again on the same frame, which sets f_lasti to -1 when it ends
      return new PyIterator(() -> {
         if (frame.f_lasti == -1) {
            return null;
         }
         PyObject value = code.call(Py.getThreadState(), frame);
         return frame.f_lasti == -1 ? null : value;
      });
   }

   /** This function as a method of self. */
   PyObject bind(PyObject self) {
      return new PyBuiltin((state, args) -> {
         PyObject[] withSelf = new PyObject[args.length + 1];
         withSelf[0] = self;
         System.arraycopy(args, 0, withSelf, 1, args.length);
         return __call__(state, withSelf);
      });
   }
}
