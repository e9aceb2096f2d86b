/*
 * Bean class whose update method returns without doing any work.
 */
package com.dortemex.pbf.ejb.comm;

public class BusinessBean 
    extends GeneralSessionBean 
{
	private static final long serialVersionUID = 3206093459760846163L;

	public BusinessBean() {
		super();
	}
	public void update() {
	}
}
