/*
 * Supplies empty lifecycle callbacks and keeps the container-supplied SessionContext in a
 * protected field, so subclasses implement only their business methods.
 */
package com.dortemex.pbf.ejb.comm;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * 세션빈 공통 부모 클래스
 */
public abstract class GeneralSessionBean implements SessionBean {
	protected SessionContext sessionContext;

	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext ctx) {
		sessionContext = ctx;
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
}
