/*
 * Builds an OCCURS-style array whose elements all come from one element spec and sit back to back,
 * starting at the array's own offset. Spec.create makes the initial set of elements.
 * setArrayLength later rebuilds them at a new count and passes the change up through the enclosing
 * lists.
 */
package com.dortemex.pbf.ctg.struct;

/**
 * CommareaList를 확장한 OCCURS 배열객체 Description: - 배열을 배열길이에 따라 동적으로 확장할수 있게 한다.
 */
public class CommareaArray extends CommareaList
{

	public static class Spec extends CommareaList.Spec
	{

		protected Commarea create(Commarea parent, int offset)
		{
			CommareaArray commarea = new CommareaArray(getName(), parent, offset);
			Commarea[] children = new Commarea[mArraySize];
			for (int i = 0; i < mArraySize; i++)
			{
				// Each element starts where the previous one ended: with offset 10 and elements of
				// length 4, three elements sit at 10, 14 and 18.
				children[i] = mSpec.create(commarea, offset);
				offset += children[i].getLength();
			}
			commarea.setElements(children);
			commarea.setSpec(mSpec);

			return commarea;
		}

		public Spec(String theName, int arraySize, Commarea.Spec theSpec)
		{
			super(theName);
			mSpec = theSpec;
			mArraySize = arraySize;
		}

		private Commarea.Spec mSpec;

		private int mArraySize;
	}

	protected CommareaArray(String name, Commarea parent, int offset)
	{
		super(name, parent, offset);
		setType(ARRAY);
	}

	/**
	 * 하위 객체 배열 길이 산출
	 */
	public int getArrayLength()
	{
		return getElements().length;
	}

	protected Commarea.Spec getSpec()
	{
		return mSpec;
	}

	/**
	 * 하위 객체 배열 길이 수정
	 */
	public void setArrayLength(int length)
	{
		int offset = getOffset();
		Commarea[] tmp = new Commarea[length];

		for (int i = 0; i < length; i++)
		{
			// Elements are created fresh from the spec at the new count rather than copied from
			// the old ones.
			tmp[i] = getSpec().create(this, offset);
			offset += tmp[i].getLength();
		}

		setElements(tmp);
		// 상위 객체의 길이와 오프셋을 다시 계산한다.
		Commarea root = this;
		// Walks up only while the parent is a CommareaList, so the loop stops at the first
		// ancestor that is not one, and that node's offset is reset below.
		for (; root.fParent instanceof CommareaList; root = root.fParent)
			((CommareaList) root.fParent).setElements(((CommareaList) root.fParent).getElements());
		root.setOffset(root.getOffset());
	}

	protected void setSpec(Commarea.Spec spec)
	{
		mSpec = spec;
	}

	private Commarea.Spec mSpec;
}
