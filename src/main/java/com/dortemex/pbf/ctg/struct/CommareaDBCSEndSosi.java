package com.dortemex.pbf.ctg.struct;

/**
 * SI-SO 문자열 결합을 제외한 2바이트 문자열 Field Object
 * <p>
 * Description: - 2바이트 문자열만 가지고 필드 객체를 구성한다.
 * </p>
 */
public class CommareaDBCSEndSosi extends CommareaDBCS
{
	public static class Spec extends CommareaDBCS.Spec
	{
		protected Commarea create(Commarea parent, int offset)
		{
			return new CommareaDBCSEndSosi(getName(), parent, offset, getLength(), mConvertable);
		}

		public Spec(String name, int length)
		{
			super(name, length);
		}

		public Spec(String name, int len, boolean convertable)
		{
			super(name, len, convertable);
		}

	}

	/**
	 * Constructor
	 */

	protected CommareaDBCSEndSosi(String name, Commarea parent, int offset, int len)
	{
		super(name, parent, offset, len);
		setType(DBCS_END_SOSI);
	}

	/**
	 * Constructor
	 */
	protected CommareaDBCSEndSosi(String name, Commarea parent, int offset, int len,
			boolean convertable)
	{
		super(name, parent, offset, len, convertable);
		setType(DBCS_END_SOSI);
	}

	public void setString(String value, String codePage) throws JCInvalidValueException
	{

		// Pads with spaces to length/2 - 1 characters, leaving one double-byte slot. For example,
		// a 10-byte field takes "AB" plus 2 spaces, and the parent turns those spaces into 0x3000.
		StringBuffer tobeSOSI = new StringBuffer(value);
		// Leading 된 SO+ 제외 부분에 대해 나머지 필드길이를 곁산한다.
		for (int i = 0; i < (getLength() / 2 - value.length() - 1); i++)
			tobeSOSI.append(' ');
		super.setString(tobeSOSI.toString(), codePage);
	}

}
