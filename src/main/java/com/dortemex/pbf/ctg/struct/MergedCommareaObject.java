package com.dortemex.pbf.ctg.struct;

/**
 * A CommareaObject whose commarea comes from the static merge methods, not from createCommarea.
 */
public class MergedCommareaObject extends CommareaObject {
	//constructors
	public MergedCommareaObject() {
		/* default constructor */
	}

	/**
	 * Creates a <code>MergedCommareaObject</code> object with specified program and transaction ids.
	 *
	 * @param	programId program id
	 * @param tranId  transaction id
	 */
	public MergedCommareaObject(String programId, String tranId) {
		super(programId, tranId);
	}

	/**
	 * Supplies no commarea; merge installs one through setCommarea after construction.
	 */
	protected Commarea createCommarea() {
		return null;
	}

	/**
	 * Creates a new <code>CommareaObject</code> class instance merged with <code>Commarea</code> objects specified as parameters.
	 *
	 * @param	name the name of a new <code>CommareaObject</code> class
	 * @param	commareas the array of <code>Commarea</code> objects merged to a new <code>CommareaObject</code> class
	 * @return	the new <code>CommareaObject</code> class
	 */
	public static CommareaObject merge(String name, Commarea[] commareas) {
		// Program and transaction ids default to empty strings.
		return merge(name, "", "", commareas);
	}

	/**
	 * Creates a new <code>CommareaObject</code> class instance merged with <code>CommareaObject</code> objects specified as parameters.
	 *
	 * @param	name the name of a new <code>CommareaObject</code> class instance
	 * @param	commareaObjects the array of <code>CommareaObject</code> objects merged to a new <code>CommareaObject</code> class instance
	 * @return	the new <code>CommareaObject</code> class instance
	 */
	public static CommareaObject merge(String name, CommareaObject[] commareaObjects) {
		return merge(name, "", "", commareaObjects);
	}

	/**
	 * Creates a new <code>CommareaObject</code> class instance merged with <code>Commarea</code> objects specified as parameters.
	 *
	 * @param	name the name of a new <code>CommareaObject</code> class instance
	 * @param	programId program id
	 * @param tranId  transaction id
	 * @param	commareas the array of <code>Commarea</code> objects merged to a new <code>CommareaObject</code> class instance
	 * @return	the new <code>CommareaObject</code> class instance
	 */
	public static CommareaObject merge(String name, String programId,
			String tranId, Commarea[] commareas) {
		MergedCommareaObject obj = new MergedCommareaObject(programId, tranId);
		// The struct spec starts with an empty field list, and the given commareas are merged into
		// it.
		obj.setCommarea(new CommareaStruct.Spec(name, new Commarea.Spec[0]).merge(commareas));
		return obj;
	}

	/**
	 * Creates a new <code>CommareaObject</code> class instance merged with <code>CommareaObject</code> objects specified as parameters.
	 *
	 * @param	name the name of a new <code>CommareaObject</code> class instance
	 * @param	programId program id
	 * @param tranId  transaction id
	 * @param	commareaObjects the array of <code>CommareaObject</code> objects merged to a new <code>CommareaObject</code> class instance
	 * @return	the new <code>CommareaObject</code> class instance
	 */
	public static CommareaObject merge(String name, String programId,
			String tranId, CommareaObject[] commareaObjects) {
		// Takes each object's commarea in array order. A null array or a null element throws
		// NullPointerException.
		Commarea[] commareas = new Commarea[commareaObjects.length];
		for (int i=0; i < commareas.length; i++)
			commareas[i] = commareaObjects[i].getCommarea();
		return merge(name, programId, tranId, commareas);
	}
}
