// Stand-in for the JDF framework's org.jsn.jdf.Logger (not served by any registry): the system, error and debug logs.
package org.jsn.jdf;

import java.io.PrintStream;

public class Logger {
	public static PrintStream sys = System.out;
	public static PrintStream err = System.err;
	public static PrintStream debug = System.out;
}
