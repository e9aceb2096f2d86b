// Stand-in for the JDF framework's org.jsn.jdf.Config (not served by any registry): the settings read by PBF.
package org.jsn.jdf;

public interface Config {
	/** the setting's value, "" when the key is missing */
	public String get(String key);

	public String getString(String key);

	public int getInt(String key);

	public boolean getBoolean(String key);
}
