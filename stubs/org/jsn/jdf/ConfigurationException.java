// Stand-in for the JDF framework's org.jsn.jdf.ConfigurationException (not served by any registry).
package org.jsn.jdf;

public class ConfigurationException extends Exception {
	public ConfigurationException(String msg) {
		super(msg);
	}
}
