/*
 * Stores a signed integer as fixed-length big-endian two's-complement bytes. Strings convert
 * through BigInteger, and every string read or write records the value's sign with setSigned.
 */
package com.dortemex.pbf.ctg.struct;

import java.math.BigInteger;

/**
 * Binary 정수형 필드객체
 * <p>
 * Description: Value 는 Big-endian 값으로 산출
 * </p>
 */
public class CommareaBinary extends CommareaDecimal
{
	public static class Spec extends CommareaDecimal.Spec
	{
		protected Commarea create(Commarea parent, int offset)
		{
			return new CommareaBinary(getName(), parent, offset, getLength());
		}

		public Spec(String name, int length)
		{
			super(name, length, 0);
		}
	}

	/**
	 * Constructor
	 */
	protected CommareaBinary(String name, Commarea parent, int offset, int length)
	{
		super(name, parent, offset, length);
		setType(BINARY);
	}

	public String getString() throws JCInvalidValueException
	{
		return getValue();
	}

	/**
	 * 바이트 -> String 변환. signed 처리 포함
	 */
	protected String getValue() throws JCInvalidValueException
	{
		// BigInteger reads the bytes as two's complement, so FF FE gives -2 and 00 FE gives 254.
		BigInteger num_obj = new BigInteger(getBytes());
		setSigned(num_obj.signum());
		return num_obj.toString();
	}

	public byte getByte()
	{
		byte[] bytes = getBytes();
		// Returns only the lowest-order byte; any higher bytes are ignored.
		return bytes[bytes.length - 1];
	}

	public void setByte(byte value)
	{
		// Sign-extends the byte to the field length: -2 in a 4-byte field becomes FF FF FF FE.
		byte[] bytes = new byte[getLength()];
		// 앞부분은 부호에 맞추어 채운다.
		for (int i = 0; i < bytes.length - 1; i++)
			bytes[i] = (byte) (value < 0 ? 0xFF : 0x00);
		bytes[bytes.length - 1] = value;
		setBytes(bytes);
	}

	public void setShort(short value) throws JCInvalidValueException
	{
		setValue(Short.toString(value));
	}

	public void setString(String str) throws JCInvalidValueException
	{
		// Drops one leading plus, so +12 is parsed as 12.
		if (str.startsWith("+")) str = str.substring(1);
		setValue(str);
	}

	/**
	 * String -> 바이트 변환
	 */
	protected void setValue(String value) throws JCInvalidValueException
	{
		BigInteger num_obj = null;
		try
		{
			num_obj = new BigInteger(value);
		}
		catch (NumberFormatException nfe)
		{
			throw new JCInvalidValueException();
		}
		byte[] bytes = new byte[getLength()];
		byte[] array = num_obj.toByteArray();
		// toByteArray gives the shortest two's-complement form including a sign bit, so 255 needs
		// two bytes (00 FF) and does not fit a 1-byte field.
		if (array.length > bytes.length) throw new JCInvalidLengthException();
		setSigned(num_obj.signum());
		// 값 바이트를 필드 끝에 맞추어 복사
		System.arraycopy(array, 0, bytes, getLength() - array.length, array.length);

		// 남은 앞부분을 부호에 맞추어 채운다.
		for (int i = 0; i < getLength() - array.length; i++)
		{
			// Negative values are padded with FF and others with 00, so the right-aligned bytes
			// keep their value: -1 in 2 bytes is FF FF.
			if (getSigned() == -1)
				bytes[i] = (byte) 0xFF;
			else
				bytes[i] = (byte) 0x00;
		}
		setBytes(bytes);
	}
}
