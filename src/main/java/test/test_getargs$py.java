/*
 * Runs the body of a Python test module that imports is_jython from test_support and then imports
 * marshal. Only when is_jython is false does it call marshal.loads on a one-character unicode
 * string, accepting a UnicodeError. All of the work happens in f$0, the single code object, which
 * call_function reaches through index 0.
 */
package test;

import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.PyUnicode;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(36)
@MTime(1430274328000L)
@Filename("/usr/local/lib/jython/Lib/test/test_getargs.py")
public class test_getargs$py extends PyFunctionTable implements PyRunnable {
   static test_getargs$py self;
   static PyCode f$0;

   public test_getargs$py(String filename) {
      self = this;
      f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
   }

   public PyCode getMain() {
      return f$0;
   }

   public static void main(String[] args) {
      Py.runMain(CodeLoader.createSimpleBootstrap(new test_getargs$py("test/test_getargs$py").getMain()), args);
   }

   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(test_getargs$py.class);
   }

   /**
    * Any index other than 0 returns null.
    */
   public PyObject call_function(int index, PyFrame frame, ThreadState state) {
      switch (index) {
         case 0:
            return this.f$0(frame, state);
         default:
            return null;
      }
   }

   public PyObject f$0(PyFrame frame, ThreadState state) {
      frame.setglobal("__doc__", PyString.fromInterned("Test the internal getargs.c implementation\n\n PyArg_ParseTuple() is defined here.\n\nThe test here is not intended to test all of the module, just the\nsingle case that failed between 2.1 and 2.2a2.\n"));
      frame.setline(7);
      PyString.fromInterned("Test the internal getargs.c implementation\n\n PyArg_ParseTuple() is defined here.\n\nThe test here is not intended to test all of the module, just the\nsingle case that failed between 2.1 and 2.2a2.\n");
      frame.setline(17);
      String[] importNames = new String[]{"is_jython"};
      PyObject[] imported = imp.importFrom("test_support", importNames, frame, -1);
      PyObject module = imported[0];
      frame.setlocal("is_jython", module);
      frame.setline(19);
      module = imp.importOne("marshal", frame, -1);
      frame.setlocal("marshal", module);
      frame.setline(22);
      // On Jython the whole block is skipped, so the module only performs its two imports.
      PyObject notJython = frame.getname("is_jython").__not__();
      if (notJython.__nonzero__()) {
         try {
            frame.setline(24);
            // The result is discarded; the only thing that matters is whether the call raises.
            frame.getname("marshal").__getattr__("loads").__call__(state, PyUnicode.fromInterned("\u0092"));
         } catch (Throwable thrown) {
            // setException wraps the Java Throwable as a PyException and records it on the frame;
            // anything other than UnicodeError is rethrown to the caller.
            PyException exception = Py.setException(thrown, frame);
            if (!exception.match(frame.getname("UnicodeError"))) {
               throw exception;
            }

            // A matching UnicodeError is swallowed, and the module finishes normally.
            frame.setline(26);
         }
      }

      frame.f_lasti = -1;
      return Py.None;
   }
}
