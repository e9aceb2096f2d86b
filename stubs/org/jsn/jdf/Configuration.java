// Stand-in for the JDF framework's org.jsn.jdf.Configuration (not served by any registry).
// Reads the settings file jdf.properties from the class path (UTF-8); a JVM system property of the same key overrides a value.
package org.jsn.jdf;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class Configuration implements Config {
	private static Properties settings = null;

	public Configuration() throws ConfigurationException {
		synchronized (Configuration.class) {
			if (settings == null) {
				Properties p = new Properties();
				try {
					InputStream in = Configuration.class.getResourceAsStream("/jdf.properties");
					if (in == null)
						throw new ConfigurationException("jdf.properties 를 찾을 수 없습니다.");
					p.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				} catch (java.io.IOException e) {
					throw new ConfigurationException(e.getMessage());
				}
				settings = p;
			}
		}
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
