package com.dortemex.pbf.ctg.common;

/**
 * Chooses the Communication implementation from the CICS or IMS constant.
 */
public class CommunicationManager {
	
    /**
     * CICS
     * <summary>
     * <info> This variable indicates CICS is in use.
     </info> 
     */
    public final static int CICS = 0;
    
    /**
     * IMS
     * <summary>
     * <info> This variable indicates IMS is in use.
     </info> 
     */
    public final static int IMS  = 1;

	public CommunicationManager() {
		super();
	}
	
    /**
     * getCommunication()
     * <summary>
     * <info> This method returns the Communication object as specified by the int value
     * 	       otherwise null.
     *
     * @returns Communication class object or null if object cannot be created.
     *</info> 
     */
	public static Communication getCommunication(final int type) {
		// Stays null for any type other than CICS or IMS.
		Communication communication = null;

		try {
			// Classes are looked up by name at run time, so an implementation absent from the
			// classpath gives null here, not a load failure.
			if (type == CICS)
				communication =
					(Communication) Class
						.forName("com.dortemex.pbf.ctg.CICSCommunication")
						.newInstance();
			else
				if (type == IMS)
					communication =
						(Communication) Class
							.forName("com.dortemex.pbf.ctg.ims.IMSCommunication")
							.newInstance();
		}
		catch (Exception e) {
			// Any reflection or cast failure is printed and null is returned.
			e.printStackTrace(System.out);
		}
		return communication;
	}
}
