package com.dortemex.pbf.servlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class BoxUtility {
	/**
	 * this class don't have to instantiated, so constructor's scope is private.
	 */
	private BoxUtility() {}
	
	/**
	 * Return Entity Box instance from given request instance.  
	 * 
	 * @param req 	 	Request Instance from User
	 * @return EntityBox EntityBox Instance
	 */
	public static EntityBox getEntityBox(HttpServletRequest req) {
		EntityBox box = new EntityBox("requestbox");
		Enumeration e = req.getParameterNames();
		String key = null;
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			// Each parameter is stored with all its values, so a name repeated in the request
			// keeps every value.
			box.put(key, req.getParameterValues(key));
		}
		return box;
	}
}
