/*
 * Runs Python modules compiled to Java classes on the org.python runtime and checks what they
 * print, yield and raise. Output is caught by pointing System.out and System.err at one buffer for
 * the length of a call. Iterators are read by calling __iternext__ until it returns null, that
 * runtime's end marker. Modules are reached both as __main__ through their main method and by
 * import through imp, which keeps every loaded module cached.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.python.core.Py;
import org.python.core.PyDict;
import org.python.core.PyException;
import org.python.core.PyFunction;
import org.python.core.PyList;
import org.python.core.PyModule;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.core.imp;

public class CompiledModulesTest {
   /**
    * Both streams share one buffer, so stderr text such as an uncaught exception ends up in the
    * compared string; the finally restores the streams even when the program throws.
    */
   private static String printedBy(Runnable program) {
      PrintStream out = System.out;
      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      System.setErr(new PrintStream(printed, true));
      try {
         program.run();
      } finally {
         System.setOut(out);
         System.setErr(err);
      }
      return printed.toString();
   }

   /**
    * Items are compared by toString, so a tuple comes out in PyTuple's parenthesised form.
    */
   private static List<String> drained(PyObject iterator) {
      List<String> items = new ArrayList<>();
      for (PyObject item = iterator.__iternext__(); item != null; item = iterator.__iternext__()) {
         items.add(item.toString());
      }
      return items;
   }

   @Test
   public void genexpsMainRunsBothTestsAndReportsOk() {
      assertEquals("test_long_genexp (__main__.GeneratorExpressionsTestCase) ... ok\n"
            + "test_module_level_locals (__main__.GeneratorExpressionsTestCase) ... ok\n"
            + "Ran 2 tests\nOK\n", printedBy(() -> test_genexps_jy$py.main(new String[0])));
   }

   @Test
   public void longGenexpResumesAfterEachYield() {
      new test_genexps_jy$py("test_genexps_jy.py");
      PyObject[] range = new PyObject[20];
      for (int i = 0; i < range.length; i++) {
         range[i] = Py.newInteger(i);
      }
      PyObject generator = new PyFunction(new PyDict(), Py.EmptyObjects, test_genexps_jy$py.f$5, null)
            .__call__(Py.getThreadState(), new PyList(range).__iter__());
      assertEquals(List.of("(1729, (1, 12), (9, 10))", "(4104, (2, 16), (9, 15))"), drained(generator));
   }

   @Test
   public void getargsMainSkipsTheMarshalCheckSilently() {
      // Both streams are captured, so an empty result means nothing was written to either.
      assertEquals("", printedBy(() -> test_getargs$py.main(new String[0])));
   }

   @Test
   public void importedGenexpsModuleKeepsTestMainForTheCaller() {
      PyModule module = (PyModule)imp.importOne("test.test_genexps_jy", null, -1);
      List<String> localsTest = drained(module.__getattr__("locals_test").__iter__());
      // Sorted because only the set of names is checked, not the order the module builds it in.
      localsTest.sort(null);
      assertEquals(List.of("test_support", "unittest"), localsTest);

      // This change stays in imp's module cache for the rest of the JVM run.
      module.__dict__.map.put("locals_test", new PyList(new PyObject[] {PyString.fromInterned("unittest")}));
      PyObject testFailed = imp.importOne("test.test_support", null, -1).__getattr__("TestFailed");
      String printed = printedBy(() -> {
         try {
            module.__getattr__("test_main").__call__(Py.getThreadState());
            fail("test_main passed with the wrong locals_test");
         } catch (PyException e) {
            assertTrue(e.toString(), e.match(testFailed));
         }
      });
      // The test line carries the imported module's name instead of __main__.
      assertTrue(printed, printed.contains("test_module_level_locals (test.test_genexps_jy.GeneratorExpressionsTestCase) ... FAIL: AssertionError"));
   }
}
