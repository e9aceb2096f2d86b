/*
 * Home interface creating GeneralSession references; create may fail with CreateException,
 * EJBException or RemoteException.
 */
package com.dortemex.pbf.ejb.comm;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface GeneralSessionHome extends EJBHome {
    GeneralSession create() throws CreateException, EJBException, RemoteException;
}
