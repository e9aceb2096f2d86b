package com.dortemex.pbf.ctg.qb;

import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;
import com.dortemex.pbf.ctg.struct.JCNoSuchMethodException;
import com.dortemex.pbf.ctg.struct.JCNoSuchNameException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 필드객체 <---Linkage---> Commarea Field 연결 Table
 * <p>
 * Description: - 필드 객체와 실제 Commarea 간의 연결 리스트를 담당한다.
 * LinkageModel 객체를 Vector에 담아 초기화 처리 및 업데이트 등의 동작을 수행한다.
 * </p>
 */

public class LinkageTable
{

	/**
	 * One link entry: a key (the link ID), a kind, a component and the Commarea field that the key
	 * resolved to.
	 */
	public class LinkageModel
	{

		String fKey;

		int fType;

		LinkageComponent fLnkComp;

		Commarea fLnkCommarea;

		/**
		 * Key 값(linkID)
		 */
		public void setKey(String key)
		{
			fKey = key;
		}

		public String getKey()
		{
			return fKey;
		}

		/**
		 * Linkage 정보
		 */
		public void setType(int type)
		{
			fType = type;
		}

		public int getType()
		{
			return fType;
		}

		/**
		 * Component
		 */
		public void setComponent(LinkageComponent comp)
		{
			fLnkComp = comp;
		}

		public LinkageComponent getComponent()
		{
			return fLnkComp;
		}

		/**
		 * Commarea Field ( Linkage 필드 )
		 */
		public void setCommarea(Commarea object)
		{
			fLnkCommarea = object;
		}

		public Commarea getCommarea()
		{
			return fLnkCommarea;
		}

		public void updateComponent() throws JCException
		{
			// Does nothing until both ends are set. A link added after the table was initialized
			// has no field and is skipped here.
			if (getComponent() != null && getCommarea() != null)
				getComponent().updateComponent(getCommarea());
		}

		public void updateCommarea() throws JCException
		{
			if (getComponent() != null && getCommarea() != null)
				getComponent().updateCommarea(getCommarea());
		}

		public LinkageModel()
		{

		}

		public LinkageModel(int type, LinkageComponent comp, Commarea object)
		{
			setType(type);
			setComponent(comp);
			setCommarea(object);

		}

		public LinkageModel(String key, int type, LinkageComponent comp)
		{
			setKey(key);
			setType(type);
			setComponent(comp);
		}

	}

	Vector fTable = new Vector();

	CommareaObject fRecord;

	boolean fInitializeLink = false;

	public LinkageTable()
	{

	}

	public void addLinkage(LinkageModel model)
	{
		fTable.addElement(model);
	}

	/**
	 * key 값, 타입, 컴포넌트 객체를 Table 에 추가한다.
	 */
	public void addLinkage(String key, int type, LinkageComponent comp)
	{

		// Null or blank keys are ignored, so such a component is never linked.
		if (key != null && !key.trim().equals(""))
		{
			addLinkage(new LinkageModel(key, type, comp));
		}
	}

	public CommareaObject getRecord()
	{
		return this.fRecord;
	}

	protected Vector getTable()
	{
		return fTable;
	}

	/**
	 * Linkage 내 컴포넌트의 linkID 를 통해 Commarea Field 를 찾는다.
	 */
	protected void initializeLink()
	{
		// Resolves every key against the record and drops links that cannot be resolved.
		Enumeration e = ((Vector) fTable.clone()).elements(); // 삭제 중에도 모든 링크를 돈다
		// lnk_comp 를 통해 실제 Commarea Object 를 얻어온다.
		while (e.hasMoreElements())
		{
			LinkageModel lnk = (LinkageModel) e.nextElement();

			String key = lnk.getKey();
			if (key == null)
			{
				// A null key can only come from addLinkage(LinkageModel). Such a link is dropped
				// silently instead of raising an error.
				this.removeLinkage(lnk); // 전달된 링크 키가 없을 때
				continue;
			}
			// Checked per link, so an empty table, or one with only null keys, initializes without
			// a record.
			if (getRecord() == null) throw (new LinkageException("record를 먼저 지정해야 합니다.("
					+ this + ")"));

			Commarea obj = null;
			try
			{
				obj = getRecord().getCommarea().find(key);
			}
			catch (JCNoSuchNameException jce)
			{
				throw (new LinkageException("주어진 LinkID에 해당하는 필드가 없습니다.(" + key + ")"));
			}
			catch (JCNoSuchMethodException jce)
			{
				throw (new LinkageException("주어진 LinkID의 형식이 올바르지 않습니다.(" + key + ")"));
			}

			// The base Commarea.find returns null, and that case removes the link instead of
			// failing.
			if (obj == null)
				this.removeLinkage(lnk); // 없는 것을 테이블에서 삭제한다.
			else
				lnk.setCommarea(obj); // commarea object 가 존재하면 setting
		}
		// Set only after every link resolved. An exception leaves the flag false, so the next
		// update tries again.
		setInitializeLink(true);
	}

	protected boolean isInitializeLink()
	{
		return fInitializeLink;
	}

	public void removeLinkage(LinkageComponent comp)
	{
		// comp 를 찾아서 제거한다.

		Enumeration e = fTable.elements();
		while (e.hasMoreElements())
		{
			LinkageModel model = (LinkageModel) e.nextElement();
			// Compared by identity, and only the first matching link is removed.
			if (comp == model.getComponent())
			{ // remove 대상 발견
				this.removeLinkage(model);
				break;
			}
		}
	}

	public void removeLinkage(LinkageModel model)
	{
		fTable.removeElement(model);
	}

	protected void setInitializeLink(boolean value)
	{
		fInitializeLink = value;
	}

	public void setRecord(CommareaObject obj)
	{
		this.fRecord = obj;
	}

	/**
	 * Component 값을 Commarea 필드객체에 업데이트한다. Linkage 정보가 초기화되어 있지 않을 경우, 실행벽
	 * Linkage 초기화 과정을 실행한다.
	 */
	public void updateCommarea() throws JCException
	{

		// Runs once. Links added later are not resolved, because addLinkage never clears the flag.
		if (!isInitializeLink()) initializeLink();

		Enumeration e = fTable.elements();

		while (e.hasMoreElements())
		{
			((LinkageModel) e.nextElement()).updateCommarea();
		}

	}

	/**
	 * Commarea 값을 Component 필드객체에 업데이트한다. Linkage 정보가 초기화되어 있지 않을 경우, 실행벽
	 * Linkage 초기화 과정을 실행한다.
	 */

	public void updateComponent() throws JCException
	{

		// Linkage 들의 초기화를 먼저 한다.
		if (!isInitializeLink()) initializeLink();

		Enumeration e = fTable.elements();

		while (e.hasMoreElements())
		{
			((LinkageModel) e.nextElement()).updateComponent();
		}

	}

}
