/*
 * Holds a double-byte character field whose text is shifted between ASCII and full-width forms.
 * Writes widen printable ASCII and spaces before the inherited encoding. When the convertable flag
 * is on, reads narrow full-width characters back and drop trailing spaces. The flag comes from the
 * spec at creation and can be changed later with setDBCSConvertable.
 */
package com.dortemex.pbf.ctg.struct;

/**
 * 전문정의서 DBCS Field 객체
 */
public class CommareaDBCS extends CommareaField
{

	public static class Spec extends CommareaField.Spec
	{
		protected Commarea create(Commarea parent, int offset)
		{
			return new CommareaDBCS(getName(), parent, offset, getLength(), mConvertable);
		}

		protected boolean mConvertable = true;

		public Spec(String name, int len)
		{
			super(name, len);
		}

		public Spec(String name, int len, boolean convertable)
		{
			super(name, len);
			this.mConvertable = convertable;
		}

	}

	protected CommareaDBCS(String name, Commarea parent, int offset, int len)
	{
		super(name, parent, offset, len);
		setType(DBCS);
	}

	protected boolean mConvertable = true;

	protected CommareaDBCS(String name, Commarea parent, int offset, int len, boolean convertable)
	{
		super(name, parent, offset, len);
		this.mConvertable = convertable;
		setType(DBCS);
	}

	/**
	 * 전각 문자를 반각 문자로 변환하고 뒤쪽 공백을 제거한다.
	 */
	protected String convertDBCS(String value)
	{
		String result = value;
		if (value != null)
		{
			int len = value.length();
			if (len > 0)
			{
				if (mConvertable)
				{
					char[] src = new char[len];
					value.getChars(0, len, src, 0);
					for (int i = 0; i < len; i++)
					{
						// Full-width U+FF01 to U+FF5E map to ASCII 0x21 to 0x7E by subtracting
						// 0xFEE0, and the ideographic space U+3000 becomes a plain space; Ａ
						// (U+FF21) becomes A.
						if (src[i] > 0xff00 && src[i] <= 0xff5e)
							src[i] -= 0xfee0;
						else if (src[i] == 0x3000)
							src[i] = 0x0020;
					}
					result = new String(src);
				}
			}
			char[] chars = new char[len];
			result.getChars(0, len, chars, 0);
			for (int i = len - 1; i >= 0; i--)
			{
				if (chars[i] == 0x3000 || chars[i] == 0x0020)
				{
					if (i == 0) result = "";
					continue;
				}
				else
				{
					result = result.substring(0, i + 1);
					break;
				}
			}
			return result;
		}

		return result;
	}

	public String getString(String codePage) throws JCInvalidValueException
	{
		String result = super.getString(codePage);
		if (mConvertable)
			result = convertDBCS(result);
		return result;
	}

	public void setDBCSConvertable(boolean convertable)
	{
		this.mConvertable = convertable;
	}

	public void setString(String value, String codePage) throws JCInvalidValueException
	{
		int len = getLength();
		int len_value = value.length();
		// 반각 문자를 전각 문자로 변환한다.

		if (len > 0)
		{
			char[] dest = new char[len_value];
			value.getChars(0, len_value, dest, 0);
			for (int i = 0; i < len_value; i++)
			{
				// Reverses the read mapping: A (0x41) becomes U+FF21 and a space becomes U+3000,
				// while characters outside 0x20 to 0x7E pass through unchanged.
				if (dest[i] > 0x0020 && dest[i] <= 0x007e)
					dest[i] += 0xfee0;
				else if (dest[i] == 0x0020)
					dest[i] = 0x3000;
			}

			value = new String(dest);
		}
		super.setString(value, codePage);
	}
}
