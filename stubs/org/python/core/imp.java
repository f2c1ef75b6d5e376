// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** Imports modules: those it holds, else the compiled class <name>$py. */
public class imp {
   private static final Map<String, PyObject> modules = new HashMap<>();

   static {
      // These modules are built here with only the members the compiled modules use, instead of
      // being loaded from Python's library.
      PyClass testCase = new PyClass("TestCase", Py.EmptyObjects, new PyDict());
      testCase.__dict__.map.put("assert_", new PyBuiltin((state, args) -> {
         if (!args[0].__nonzero__()) {
            throw new PyException(Py.AssertionError, "False is not true");
         }
         return Py.None;
      }));
      testCase.__dict__.map.put("assertEquals", new PyBuiltin((state, args) -> {
         if (!args[0]._eq(args[1]).__nonzero__()) {
            throw new PyException(Py.AssertionError, args[0] + " != " + args[1]);
         }
         return Py.None;
      }));
      PyModule unittest = new PyModule("unittest");
      unittest.__dict__.map.put("TestCase", testCase);
      modules.put("unittest", unittest);

      PyModule testSupport = new PyModule("test.test_support");
      PyClass testFailed = new PyClass("TestFailed", new PyObject[] {Py.Exception}, new PyDict());
      testSupport.__dict__.map.put("TestFailed", testFailed);
      testSupport.__dict__.map.put("is_jython", Py.True);
      testSupport.__dict__.map.put("run_unittest", new PyBuiltin((state, args) -> runUnittest(state, args, testFailed)));
      modules.put("test.test_support", testSupport);
      modules.put("test_support", testSupport);
      modules.put("marshal", new PyModule("marshal"));
   }

   /** Runs every test* method of each class on a fresh instance, in name order, and reports. */
   private static PyObject runUnittest(ThreadState state, PyObject[] classes, PyClass testFailed) {
      int run = 0;
      int failures = 0;
      for (PyObject testClass : classes) {
         PyDict dict = ((PyClass)testClass).__dict__;
         for (String name : new TreeSet<>(dict.map.keySet())) {
            if (!name.startsWith("test")) {
               continue;
            }
            run++;
            String test = name + " (" + dict.map.get("__module__") + "." + ((PyClass)testClass).name + ") ... ";
            try {
               testClass.__call__(state).__getattr__(name).__call__(state);
               System.out.println(test + "ok");
            } catch (PyException e) {
               failures++;
               System.out.println(test + "FAIL: " + e);
            }
         }
      }
      // Unlike the library's run_unittest, this prints no running time after the test count.
      System.out.println("Ran " + run + " tests");
      if (failures > 0) {
         System.out.println("FAILED (failures=" + failures + ")");
         throw new PyException(testFailed, failures + " of " + run + " tests failed");
      }
      System.out.println("OK");
      return Py.None;
   }

   /**
    * frame and level are ignored here, so no relative import is resolved, unlike Jython.
    */
   public static PyObject importOne(String name, PyFrame frame, int level) {
      PyObject module = find(name);
      if (module == null) {
         throw new PyException(Py.ImportError, "No module named " + name);
      }
      return module;
   }

   /** Each name as a submodule, else as an attribute of the module. */
   public static PyObject[] importFrom(String name, String[] names, PyFrame frame, int level) {
      PyObject[] imported = new PyObject[names.length];
      for (int i = 0; i < names.length; i++) {
         PyObject submodule = find(name + "." + names[i]);
         imported[i] = submodule != null ? submodule : importOne(name, frame, level).__getattr__(names[i]);
      }
      return imported;
   }

   /** The module held under the name, else the one its compiled class gives, else null. */
   private static PyObject find(String name) {
      PyObject module = modules.get(name);
      if (module != null) {
         return module;
      }
      CodeBootstrap bootstrap;
      try {
         bootstrap = (CodeBootstrap)Class.forName(name + "$py").getMethod("getCodeBootstrap").invoke(null);
      } catch (ClassNotFoundException e) {
         return null;
      } catch (ReflectiveOperationException e) {
         throw new PyException(Py.ImportError, e.toString());
      }
      module = createModule(name, bootstrap.loadCode());
      modules.put(name, module);
      return module;
   }

   /** Runs the code in a fresh namespace that holds only its __name__. */
   static PyModule createModule(String name, PyCode code) {
      PyModule module = new PyModule(name);
      code.call(Py.getThreadState(), new PyFrame(code, module.__dict__, module.__dict__));
      return module;
   }
}
