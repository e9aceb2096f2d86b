// Stand-in for the JDF framework's org.jsn.jdf.MessageStore (not served by any registry).
// Reads the message catalogue messages.properties (UTF-8, code = text with {name} args) from the class path.
package org.jsn.jdf;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class MessageStore implements Message {
	private static Properties catalogue = null;

	private String code;
	private Hashtable args = new Hashtable();

	public MessageStore() throws ConfigurationException {
		synchronized (MessageStore.class) {
			if (catalogue == null)
				catalogue = Configuration.load("/messages.properties");
		}
	}

	public MessageStore(String code) throws ConfigurationException {
		this();
		setCode(code);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setArg(String name, String value) {
		args.put(name, value);
	}

	/** the catalogue text of the code with its args filled in, "" when the code has no text */
	public String toString() {
		String text = code == null ? null : catalogue.getProperty(code);
		if (text == null)
			return "";
		StringBuffer sb = new StringBuffer(text);
		for (Enumeration e = args.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			String mark = "{" + name + "}";
			for (int i = sb.indexOf(mark); i > -1; i = sb.indexOf(mark, i + 1))
				sb.replace(i, i + mark.length(), (String) args.get(name));
		}
		return sb.toString();
	}
}
