// Stand-in for the JDF framework's org.jsn.jdf.Message (not served by any registry): a catalogue message.
package org.jsn.jdf;

public interface Message {
	public void setCode(String code);

	public void setArg(String name, String value);
}
