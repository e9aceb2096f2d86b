// Stand-in for the JDF framework's org.jsn.jdf.Configuration (not served by any registry).
// Reads the settings file jdf.properties from the class path (UTF-8); a JVM system property of the same key overrides a value.
package org.jsn.jdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class Configuration implements Config {
	private static Properties settings = null;

	public Configuration() throws ConfigurationException {
		synchronized (Configuration.class) {
			if (settings == null)
				settings = load("/jdf.properties");
		}
	}

	/** a UTF-8 properties file of the class path */
	static Properties load(String name) throws ConfigurationException {
		InputStream in = Configuration.class.getResourceAsStream(name);
		if (in == null)
			throw new ConfigurationException(name + " 를 찾을 수 없습니다.");
		Properties p = new Properties();
		try (Reader r = new InputStreamReader(in, "UTF-8")) {
			p.load(r);
		} catch (IOException e) {
			throw new ConfigurationException(e.getMessage());
		}
		return p;
	}

	public String get(String key) {
		String value = System.getProperty(key, settings.getProperty(key));
		return value == null ? "" : value.trim();
	}

	public String getString(String key) {
		return get(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(get(key));
	}

	public boolean getBoolean(String key) {
		return "true".equalsIgnoreCase(get(key));
	}
}
