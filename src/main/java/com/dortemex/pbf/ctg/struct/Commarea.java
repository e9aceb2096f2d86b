package com.dortemex.pbf.ctg.struct;

import com.dortemex.pbf.ctg.common.JCUnsupportedEncodingException;
import com.dortemex.pbf.ctg.util.Formatter;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * 전문정의서 Field Object Description: - Field 객체 명세(Spec)을 정의하고 인스턴스를 생성하는 Factory
 * 코드 보유 - 필드 Data 처리 코드 보유
 */

public abstract class Commarea implements Cloneable
{
	/**
	 * Factory for field objects. The public create() builds a root with no parent at offset 0.
	 * Subclasses place children through create(parent, offset).
	 */
	public static abstract class Spec
	{
		/**
		 * 주어진 부모와 오프셋을 이용하여 객체를 생성하는 추상 메소드.
		 */
		protected abstract Commarea create(Commarea parent, int offset);

		/**
		 * 객체 생성
		 */
		public Commarea create()
		{
			return create(null, 0);
		}

		/**
		 * 자식 객체가 새로더해진 경우 오프셋등을 다시조정한다.
		 */
		public Commarea merge(Commarea[] newChildren)
		{
			// The base spec merges nothing and returns null.
			return null;
		}

		/**
		 * 지정한 이름으로 명세 객체를 생성
		 */
		public Spec(String name)
		{
			fName = name;
		}

		/**
		 * 명세 객체의 이름을 얻어온다.
		 */
		public String getName()
		{
			return fName;
		}

		private String fName;
	}

	public final static int BINARY = 1;

	public final static int DBCS = 3;

	public final static int DBCS_END_SOSI = 5;

	public final static int DBCS_NO_SOSI = 7;

	public final static int MASK_PIC = 9;

	public final static int NUMERIC = 11;

	public final static int PACK_DECIMAL = 13;

	public final static int ZONE_DECIMAL = 15;

	public final static int STRING = 17;

	public final static int MARK = 95;

	public final static int ARRAY = 97;

	public final static int STRUCT = 99;

	/**
	 * Shared by all instances. setDefaultCodePage changes every later call that does not pass a
	 * code page.
	 */
	protected static String fDefaultCodePage = "Cp933";

	/**
	 * Constructor
	 */
	protected Commarea(String name, Commarea parent, int offset)
	{
		fName = name;
		fParent = parent;
		fOffset = offset;
	}

	private String fName;

	private int fOffset;

	private int fLength;

	private int fType;

	private Formatter fFormatter = null;

	Commarea fParent;

	public void clear()
	{
		clear(fDefaultCodePage);
	}

	/**
	 * 필드 객체의 데이타를 공백으로 초기화한다. 가변길이 객체의 경우 정상적으로 수행되지 않을 수 있다.
	 */
	public void clear(String codePage)
	{

		try
		{
			// Writing an empty string fills the whole field with the code page's space byte. An
			// invalid value is only printed, never thrown.
			setString("", codePage);
		}
		catch (JCInvalidValueException e)
		{
			e.printStackTrace(System.out);
		}

	}

	/**
	 * 필드 객체 정보를 Content 로 출력한다.
	 * <p>
	 * Description: - 콘솔로 객체 정보를 출력한다. 구조체( Struct ) 객체일 경우 하위 구조를 모두 출력한다.
	 * </p>
	 */

	public void dump()
	{
		dump(0);
	}

	public void dump(int level)
	{
		dump(fDefaultCodePage, level);
	}

	public void dump(String codePage)
	{
		dump(codePage, 0);
	}

	public void dump(String codePage, int level)
	{

		printTab(level);
		// Only fields print their data as text and hex. Containers print their header, and
		// dumpChild then recurses one level deeper.
		if (this instanceof CommareaField)
		{

			// Field data 를 같이 출력한다면
			byte[] data = this.getBytes();

			System.out.println("[name=" + fName + "," + "offset=" + fOffset + "," + "length="
					+ fLength + "," + "path=" + getPath() + "," + "object=" + this + "]");
			printTab(level + 1);
			System.out.print("--data="); // 데이타만 출력 Field 만 출력됨

			// 주어진 Code Page로 캐릭터 셋 변환
			String checked_data = "";
			try
			{
				checked_data = this.getString(codePage);
			}
			catch (JCInvalidValueException jve)
			{
				checked_data = "invalid value";
			}
			System.out.print(checked_data);
			// 16 진수 값 출력
			System.out.println("(" + toHexString(data) + ")");
		}
		else
			// 데이타를 출력하지 않겠다면
			System.out.println("[name=" + fName + "," + "offset=" + fOffset + "," + "length="
					+ fLength + "," + "path=" + getPath() + "," + "object=" + this + "]");

		dumpChild(codePage, level + 1);
	}

	/**
	 * The base class has no children, so nothing is printed.
	 */
	protected void dumpChild(String codePage, int level)
	{
	}

	/**
	 * Returns null in the base class. LinkageTable treats a null result as an unresolvable link.
	 */
	public Commarea find(String path)
	{
		return null;
	}

	public Commarea get(int index)
	{
		// These accessors throw unless a subclass supports the operation.
		throw new JCNoSuchMethodException();
	}

	public Commarea get(String name)
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * 배열 길이를 리턴한다. 배열 객체에서만 지원한다.
	 */

	public int getArrayLength()
	{
		throw new JCNoSuchMethodException();
	}

	public BigDecimal getBigDecimal() throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * 바이트로 필드객체 값 리턴 이곳에서는 구현하지 않는다. @see CommareaField
	 */
	public byte getByte()
	{
		throw new JCNoSuchMethodException();
	}

	public abstract byte[] getBytes();

	public static String getDefaultCodePage()
	{
		return fDefaultCodePage;
	}

	/**
	 * 하위 필드 갯수를 리턴한다.
	 */
	public int getElementCount()
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * 필드 객체 내 문자열 포맷을 얻어온다.
	 */
	public String getFormatString() throws JCInvalidValueException
	{
		return getFormatString(getFormatter().getFormat());
	}

	public String getFormatString(int decimal_point) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * Formatter 객체를 얻어온다.
	 */
	protected Formatter getFormatter()
	{
		// Created lazily, once per instance.
		if (fFormatter == null) fFormatter = new Formatter();
		return fFormatter;
	}

	/**
	 * @see CommareaField
	 */
	public int getInt() throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * 필드객체의 길이를 리턴한다.
	 */
	public int getLength()
	{
		return fLength;
	}

	/**
	 * @see CommareaField
	 */
	public long getLong() throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * 필드객체 명세의 이름을 반환한다.
	 */
	public String getName()
	{
		return fName;
	}

	/**
	 * 필드객체의 오프셋을 반환한다.
	 */
	public int getOffset()
	{
		return fOffset;
	}

	/**
	 * 부모 경로를 포함한 자신의 전체 경로를 리턴한다.
	 */

	public String getPath()
	{
		// Example: a child "AMT" under a root "REC" gives "/REC/AMT".
		if (this.fParent != null)
			return this.fParent.getPath() + "/" + getName();
		else
			return "/" + getName(); // root 일 경우
	}

	/**
	 * @see CommareaField
	 */
	public short getShort() throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	/**
	 * @see CommareaField
	 */
	public String getString() throws JCInvalidValueException
	{
		return getString(fDefaultCodePage);
	}

	public String getString(String codePage) throws JCInvalidValueException
	{
		// Get Bytes 오버라이딩에 따라 CommareaField Off하위에서 정의된 객체만 한글처리를 한다.
		if ((getBytes()) == null) throw new JCInvalidValueException();
		// A null code page decodes with the platform default charset.
		if (codePage == null)
		{
			return new String(getBytes());
		}
		try
		{
			return new String(getBytes(), codePage);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new JCUnsupportedEncodingException();
		}
	}

	public int getType()
	{
		return fType;
	}

	public static void printTab(int level)
	{

		for (int i = 0; i < level; i++)
		{
			System.out.print("   ");
		}
	}

	/**
	 * 하위 배열의 길이 지정
	 */

	public void setArrayLength(int index)
	{
		throw new JCNoSuchMethodException();
	}

	public void setBigDecimal(BigDecimal value) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	public void setByte(byte value)
	{
		throw new JCNoSuchMethodException();
	}

	public void setBytes(byte[] value)
	{
		setBytes(value, 0, value.length);
	}

	/**
	 * 필드 객체의 데이타를 오프셋을 시작으로 바이트 배열 전체를 채운다.
	 */
	protected abstract void setBytes(byte[] value, int offset, int length);

	public void setDBCSConvertable(boolean convertable)
	{
		// CommareaDBCS 인 경우에만 처리
		throw new JCNoSuchMethodException();
	}

	public static void setDefaultCodePage(String codePage)
	{
		fDefaultCodePage = codePage;
	}

	public void setFormatString(String format) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	public void setInt(int value) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	protected void setLength(int length)
	{
		fLength = length;
	}

	public void setLong(long value) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	protected void setOffset(int offset)
	{
		fOffset = offset;
	}

	public void setShort(short value) throws JCInvalidValueException
	{
		throw new JCNoSuchMethodException();
	}

	public void setString(String value) throws JCInvalidValueException
	{
		setString(value, fDefaultCodePage);
	}

	public void setString(String value, String codePage) throws JCInvalidValueException
	{

		int len = getLength();
		// A zero-length field is left untouched.
		if (len <= 0) return;
		byte[] b = new byte[len];

		byte[] src;
		// A null code page encodes with the platform default charset.
		if (codePage == null)
		{
			src = value.getBytes();
		}
		else
		{
			try
			{
				src = value.getBytes(codePage);
			}
			catch (UnsupportedEncodingException e)
			{
				throw new JCUnsupportedEncodingException();
			}
		}
		// Bytes beyond the field length are dropped.
		System.arraycopy(src, 0, b, 0, Math.min(src.length, b.length));

		int offset = 0;
		// A value of exactly three bytes that starts with shift-out (0x0e) under Cp933 gets a
		// closing shift-in (0x0f) at index 3. Padding then starts one byte later.
		if (src.length == 3 && src[0] == 0x0e && codePage.toUpperCase().equals("CP933"))
		{
			b[3] = (byte) 0x0f;
			offset = 1;
		}
		// 필드 길이보다 데이타가 부족할 경우 공백처리
		if (src.length + offset < b.length)
		{
			byte[] enter_char;
			if (codePage == null)
			{
				enter_char = " ".getBytes();
			}
			else
			{
				try
				{
					enter_char = " ".getBytes(codePage);
				}
				catch (UnsupportedEncodingException e)
				{
					throw new JCUnsupportedEncodingException();
				}
			}

			// Only the first byte of the encoded space is used. Example: "AB" into a 5-byte field
			// gives 2 data bytes followed by 3 space bytes.
			for (int i = src.length + offset; i < b.length; i++)
				b[i] = enter_char[0];
		}

		setBytes(b);
	}

	protected void setType(int type)
	{
		fType = type;
	}

	// util
	public static String toHexString(byte[] byte_array)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byte_array.length; i++)
		{
			// Negative bytes are shifted by 256 into 0..255. For example, -1 prints "ff" and 5
			// prints "5", with no zero padding.
			sb.append(Integer.toHexString(byte_array[i] >= 0 ? byte_array[i] : byte_array[i] + 128
					+ 128));
			if (i < byte_array.length - 1) sb.append(' ');
		}
		return sb.toString();
	}
}
