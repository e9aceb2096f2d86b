/*
 * Empty remote interface that Business extends, adding no methods.
 */
package com.dortemex.pbf.ejb.comm;

import javax.ejb.EJBObject;

public interface GeneralSession extends EJBObject {
}
