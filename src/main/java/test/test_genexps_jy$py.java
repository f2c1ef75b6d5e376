/*
 * Runs a small Python test module on the Jython runtime. The module body f$0 imports unittest and
 * test_support, collects the module's non-underscore names into locals_test through the generator
 * f$1, builds GeneratorExpressionsTestCase from the class body GeneratorExpressionsTestCase$2,
 * defines test_main and calls it when run as __main__. Each Python body is a PyCode built in the
 * constructor, and the runtime calls back into it through call_function using that code's index.
 * The generator bodies f$1 and f$5 survive across yields by saving their iterators and items in
 * frame.f_savedlocals and setting f_lasti to 1, which the next call switches on.
 */
package test;

import java.util.Arrays;

import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyException;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(36)
@MTime(1430274328000L)
@Filename("/usr/local/lib/jython/Lib/test/test_genexps_jy.py")
public class test_genexps_jy$py extends PyFunctionTable implements PyRunnable {
   /**
    * Holds the most recently constructed instance; every PyCode built in the constructor uses it
    * as its function table, so these static fields are shared by all instances.
    */
   static test_genexps_jy$py self;
   /**
    * Code objects for the seven bodies, in call_function index order; they stay null until an
    * instance has been constructed.
    */
   static PyCode f$0;
   static PyCode f$1;
   static PyCode GeneratorExpressionsTestCase$2;
   static PyCode test_module_level_locals$3;
   static PyCode test_long_genexp$4;
   static PyCode f$5;
   static PyCode test_main$6;

   /**
    * The ninth argument to each Py.newCode (0 to 6) is the index that call_function switches on.
    * Adding or reordering a body means changing both places together.
    */
   public test_genexps_jy$py(String filename) {
      self = this;
      f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
      // The generator takes one argument, the iterator in local slot 0; slot 1 is the loop
      // variable "local" that f$1 reads with getlocal(1).
      f$1 = Py.newCode(1, new String[]{"_(x)", "local"}, filename, "<genexpr>", 8, false, false, self, 1, null, null, 0, 4129);
      GeneratorExpressionsTestCase$2 = Py.newCode(0, new String[0], filename, "GeneratorExpressionsTestCase", 10, false, false, self, 2, null, null, 0, 4096);
      test_module_level_locals$3 = Py.newCode(1, new String[]{"self"}, filename, "test_module_level_locals", 12, false, false, self, 3, null, null, 0, 4097);
      test_long_genexp$4 = Py.newCode(1, new String[]{"self", "res", "_(22_15)"}, filename, "test_long_genexp", 19, false, false, self, 4, null, null, 0, 4097);
      // Local slots 1 to 4 are x1, x2, y1 and y2, matching the getlocal indexes that f$5 uses.
      f$5 = Py.newCode(1, new String[]{"_(x)", "x1", "x2", "y1", "y2"}, filename, "<genexpr>", 22, false, false, self, 5, null, null, 0, 4129);
      test_main$6 = Py.newCode(0, new String[0], filename, "test_main", 30, false, false, self, 6, null, null, 0, 4097);
   }

   public PyCode getMain() {
      return f$0;
   }

   public static void main(String[] args) {
      // Builds an instance under a fixed module name and runs its module code f$0 through the
      // runtime's main entry, passing the command-line arguments along.
      Py.runMain(CodeLoader.createSimpleBootstrap(new test_genexps_jy$py("test/test_genexps_jy$py").getMain()), args);
   }

   public static CodeBootstrap getCodeBootstrap() {
      // Returns a bootstrap that creates this class reflectively through its single String
      // constructor.
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(test_genexps_jy$py.class);
   }

   /**
    * Routes each code index to its body; an index outside 0 to 6 returns null instead of raising.
    */
   public PyObject call_function(int index, PyFrame frame, ThreadState state) {
      switch (index) {
         case 0:
            return this.f$0(frame, state);
         case 1:
            return this.f$1(frame, state);
         case 2:
            return this.GeneratorExpressionsTestCase$2(frame, state);
         case 3:
            return this.test_module_level_locals$3(frame, state);
         case 4:
            return this.test_long_genexp$4(frame, state);
         case 5:
            return this.f$5(frame, state);
         case 6:
            return this.test_main$6(frame, state);
         default:
            return null;
      }
   }

   public PyObject f$0(PyFrame frame, ThreadState state) {
      frame.setglobal("__doc__", PyString.fromInterned("Misc generator expression tests\n\nMade for Jython.\n"));
      frame.setline(4);
      PyString.fromInterned("Misc generator expression tests\n\nMade for Jython.\n");
      frame.setline(5);
      PyObject module = imp.importOne("unittest", frame, -1);
      frame.setlocal("unittest", module);
      frame.setline(6);
      String[] importNames = new String[]{"test_support"};
      PyObject[] imported = imp.importFrom("test", importNames, frame, -1);
      module = imported[0];
      frame.setlocal("test_support", module);
      frame.setline(8);
      // list is looked up before the generator is built, keeping Python's rule that the callee is
      // evaluated before its arguments.
      PyObject listFunction = frame.getname("list");
      frame.setline(8);
      PyObject[] defaults = Py.EmptyObjects;
      // locals() at module level returns the module namespace, and its iterator over the names is
      // the generator's only argument; locals_test is assigned only after the list is built, so it
      // is never among the collected names.
      PyObject names = new PyFunction(frame.f_globals, defaults, f$1, null).__call__(state, frame.getname("locals").__call__(state).__iter__());
      Arrays.fill(defaults, null);
      frame.setlocal("locals_test", listFunction.__call__(state, names));
      frame.setline(10);
      // The class has a single base, unittest.TestCase, and its namespace comes from running
      // GeneratorExpressionsTestCase$2.
      PyObject[] bases = new PyObject[]{frame.getname("unittest").__getattr__("TestCase")};
      PyObject testCaseClass = Py.makeClass("GeneratorExpressionsTestCase", bases, GeneratorExpressionsTestCase$2);
      frame.setlocal("GeneratorExpressionsTestCase", testCaseClass);
      Arrays.fill(bases, null);
      frame.setline(30);
      defaults = Py.EmptyObjects;
      PyFunction testMain = new PyFunction(frame.f_globals, defaults, test_main$6, null);
      frame.setlocal("test_main", testMain);
      frame.setline(33);
      // test_main runs only when the module is executed as the main program, not when it is
      // imported.
      PyObject isMain = frame.getname("__name__")._eq(PyString.fromInterned("__main__"));
      if (isMain.__nonzero__()) {
         frame.setline(34);
         frame.getname("test_main").__call__(state);
      }

      // Setting f_lasti to -1 marks the frame as finished.
      frame.f_lasti = -1;
      return Py.None;
   }

   public PyObject f$1(PyFrame frame, ThreadState state) {
      PyObject iterator;
      PyObject item;
      // A first call has f_lasti 0 and takes the default branch, which starts iterating local 0;
      // f_lasti 1 means the body is resuming after a yield.
      switch (frame.f_lasti) {
         case 1:
            // resuming after a yield: restore the loop state
            Object[] savedLocals = frame.f_savedlocals;
            iterator = (PyObject)savedLocals[3];
            item = (PyObject)savedLocals[4];
            // When the value sent into the generator is a PyException, it is raised here, at the
            // point of the paused yield.
            Object input = frame.getGeneratorInput();
            if (input instanceof PyException) {
               throw (PyException)input;
            }
            break;
         default:
            frame.setline(8);
            iterator = frame.getlocal(0).__iter__();
            break;
      }

      while(true) {
         frame.setline(8);
         // __iternext__ returns null once the names run out; the generator then marks itself
         // finished and returns None.
         item = iterator.__iternext__();
         if (item == null) {
            frame.f_lasti = -1;
            return Py.None;
         }

         frame.setlocal(1, item);
         frame.setline(8);
         // Only names without a leading underscore are yielded: "unittest" is produced, while
         // "__doc__" is skipped and the loop moves on to the next name.
         if (frame.getlocal(1).__getattr__("startswith").__call__(state, PyString.fromInterned("_")).__not__().__nonzero__()) {
            frame.setline(8);
            frame.setline(8);
            PyObject value = frame.getlocal(1);
            frame.f_lasti = 1;
            // Slots 3 and 4 hold the iterator and the current item, the same indexes the resume
            // branch reads back.
            frame.f_savedlocals = new Object[]{null, null, null, iterator, item};
            return value;
         }
      }
   }

   /**
    * Runs the class body: it sets __module__, binds the two test methods, and returns the locals
    * dict, which becomes the class namespace.
    */
   public PyObject GeneratorExpressionsTestCase$2(PyFrame frame, ThreadState state) {
      frame.setlocal("__module__", frame.getname("__name__"));
      frame.setline(12);
      PyObject[] defaults = Py.EmptyObjects;
      PyFunction function = new PyFunction(frame.f_globals, defaults, test_module_level_locals$3, null);
      frame.setlocal("test_module_level_locals", function);
      frame.setline(19);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, test_long_genexp$4, null);
      frame.setlocal("test_long_genexp", function);
      return frame.getf_locals();
   }

   public PyObject test_module_level_locals$3(PyFrame frame, ThreadState state) {
      frame.setline(16);
      // sorted() orders the names alphabetically, so the module namespace must hold exactly
      // test_support and unittest as non-underscore names at the time locals_test was built.
      frame.getlocal(0).__getattr__("assert_").__call__(state, frame.getglobal("sorted").__call__(state, frame.getglobal("locals_test"))._eq(new PyList(new PyObject[]{PyString.fromInterned("test_support"), PyString.fromInterned("unittest")})));
      frame.f_lasti = -1;
      return Py.None;
   }

   public PyObject test_long_genexp$4(PyFrame frame, ThreadState state) {
      frame.setline(22);
      frame.setline(22);
      PyObject[] defaults = Py.EmptyObjects;
      PyFunction generatorFunction = new PyFunction(frame.f_globals, defaults, f$5, null);
      // Only the outermost range(20) is created here and passed in as an iterator; f$5 creates the
      // three inner ranges itself on each pass.
      PyObject generator = generatorFunction.__call__(state, frame.getglobal("range").__call__(state, Py.newInteger(20)).__iter__());
      Arrays.fill(defaults, null);
      frame.setlocal(1, generator);
      frame.setline(28);
      // Calls next() once and checks the first element of the first tuple: 1**3 + 12**3 = 1 + 1728
      // and 9**3 + 10**3 = 729 + 1000 both give 1729.
      frame.getlocal(0).__getattr__("assertEquals").__call__(state, Py.newInteger(1729), frame.getlocal(1).__getattr__("next").__call__(state).__getitem__(Py.newInteger(0)));
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Four nested loops over 0 to 19 produce x1 < x2 and y1 < y2; the generator yields (x1**3 +
    * x2**3, (x1, x2), (y1, y2)) whenever the two cube sums are equal and (x1, x2) < (y1, y2).
    */
   public PyObject f$5(PyFrame frame, ThreadState state) {
      PyObject x1Iterator;
      PyObject x1Item = null;
      PyObject x2Iterator = null;
      PyObject x2Item = null;
      PyObject y1Iterator = null;
      PyObject y1Item = null;
      PyObject y2Iterator = null;
      PyObject y2Item = null;
      // When true, the heads of the three outer loops are skipped on re-entry, so they keep their
      // saved iterators and items instead of advancing or recreating them, and control drops
      // straight into the innermost loop.
      boolean resuming;
      switch (frame.f_lasti) {
         case 1:
            // resuming after a yield: restore all loop iterators and items
            Object[] savedLocals = frame.f_savedlocals;
            x1Iterator = (PyObject)savedLocals[3];
            x1Item = (PyObject)savedLocals[4];
            x2Iterator = (PyObject)savedLocals[5];
            x2Item = (PyObject)savedLocals[6];
            y1Iterator = (PyObject)savedLocals[7];
            y1Item = (PyObject)savedLocals[8];
            y2Iterator = (PyObject)savedLocals[9];
            y2Item = (PyObject)savedLocals[10];
            Object input = frame.getGeneratorInput();
            if (input instanceof PyException) {
               throw (PyException)input;
            }
            resuming = true;
            break;
         default:
            frame.setline(23);
            x1Iterator = frame.getlocal(0).__iter__();
            resuming = false;
            break;
      }

      while(true) {
         if (!resuming) {
            frame.setline(23);
            x1Item = x1Iterator.__iternext__();
            if (x1Item == null) {
               frame.f_lasti = -1;
               return Py.None;
            }

            frame.setlocal(1, x1Item);
            frame.setline(23);
            // A fresh range(20) iterator is created for every x1, so x2 always restarts at 0.
            x2Iterator = frame.getglobal("range").__call__(state, Py.newInteger(20)).__iter__();
         }

         while(true) {
            if (!resuming) {
               frame.setline(23);
               x2Item = x2Iterator.__iternext__();
               if (x2Item == null) {
                  break;
               }

               frame.setlocal(2, x2Item);
               frame.setline(23);
               // Pairs with x1 >= x2 go straight to the next x2; for example, x1 = 5 and x2 = 3
               // produce nothing.
               if (!frame.getlocal(1)._lt(frame.getlocal(2)).__nonzero__()) {
                  continue;
               }

               frame.setline(24);
               y1Iterator = frame.getglobal("range").__call__(state, Py.newInteger(20)).__iter__();
            }

            while(true) {
               if (!resuming) {
                  frame.setline(24);
                  y1Item = y1Iterator.__iternext__();
                  if (y1Item == null) {
                     break;
                  }

                  frame.setlocal(3, y1Item);
                  frame.setline(24);
                  y2Iterator = frame.getglobal("range").__call__(state, Py.newInteger(20)).__iter__();
               }

               // the innermost loop is where a resumed generator continues
               resuming = false;

               while(true) {
                  frame.setline(24);
                  y2Item = y2Iterator.__iternext__();
                  if (y2Item == null) {
                     break;
                  }

                  frame.setlocal(4, y2Item);
                  frame.setline(24);
                  if (frame.getlocal(3)._lt(frame.getlocal(4)).__nonzero__()) {
                     frame.setline(25);
                     // With x1=1, x2=12, y1=9 and y2=10, both sides equal 1729 and the test passes
                     // on to the tuple ordering check.
                     if (frame.getlocal(1)._pow(Py.newInteger(3))._add(frame.getlocal(2)._pow(Py.newInteger(3)))._eq(frame.getlocal(3)._pow(Py.newInteger(3))._add(frame.getlocal(4)._pow(Py.newInteger(3)))).__nonzero__()) {
                        frame.setline(26);
                        PyObject[] elements = new PyObject[]{frame.getlocal(1), frame.getlocal(2)};
                        PyTuple left = new PyTuple(elements);
                        Arrays.fill(elements, null);
                        elements = new PyObject[]{frame.getlocal(3), frame.getlocal(4)};
                        PyTuple right = new PyTuple(elements);
                        Arrays.fill(elements, null);
                        // Tuples compare element by element, so (1, 12) < (9, 10) holds and is
                        // yielded, while the mirrored match (9, 10) against (1, 12) fails; each
                        // pair of representations is therefore produced only once.
                        if (left._lt(right).__nonzero__()) {
                           frame.setline(22);
                           frame.setline(22);
                           PyObject[] resultElements = new PyObject[3];
                           resultElements[0] = frame.getlocal(1)._pow(Py.newInteger(3))._add(frame.getlocal(2)._pow(Py.newInteger(3)));
                           elements = new PyObject[]{frame.getlocal(1), frame.getlocal(2)};
                           resultElements[1] = new PyTuple(elements);
                           Arrays.fill(elements, null);
                           elements = new PyObject[]{frame.getlocal(3), frame.getlocal(4)};
                           resultElements[2] = new PyTuple(elements);
                           Arrays.fill(elements, null);
                           PyTuple result = new PyTuple(resultElements);
                           Arrays.fill(resultElements, null);
                           frame.f_lasti = 1;
                           // Only slots 3 to 10 are filled, and these are exactly the slots the
                           // resume branch restores.
                           Object[] saved = new Object[14];
                           saved[3] = x1Iterator;
                           saved[4] = x1Item;
                           saved[5] = x2Iterator;
                           saved[6] = x2Item;
                           saved[7] = y1Iterator;
                           saved[8] = y1Item;
                           saved[9] = y2Iterator;
                           saved[10] = y2Item;
                           frame.f_savedlocals = saved;
                           return result;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public PyObject test_main$6(PyFrame frame, ThreadState state) {
      frame.setline(31);
      // Hands the test case class to test_support.run_unittest, which runs both test methods.
      frame.getglobal("test_support").__getattr__("run_unittest").__call__(state, frame.getglobal("GeneratorExpressionsTestCase"));
      frame.f_lasti = -1;
      return Py.None;
   }
}
