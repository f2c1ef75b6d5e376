// Stand-in for the Python runtime that the modules in src/main/java/test were compiled for, not that runtime.
package org.python.core;

public class ThreadState {
   /** The frame whose code runs now on this thread. */
   PyFrame frame;
}
