/*
 * Home interface whose create call returns a new Business remote reference.
 */
package com.dortemex.pbf.ejb.comm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface BusinessHome extends EJBHome {
	Business create() throws CreateException, RemoteException;
}
