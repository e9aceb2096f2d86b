/*
 * Remote business interface that adds a no-argument update call.
 */
package com.dortemex.pbf.ejb.comm;

import java.rmi.RemoteException;

public interface Business extends GeneralSession {
	void update() throws RemoteException;
}
