package com.dortemex.pbf.ctg.qb;

import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.struct.Commarea;

/**
* <p>Interface 설명: 필드객체 <---Linkage---> Commarea Field 연결</p>
*
* <p>Description: 필드객체와 Commarea와의 연결 고리를 설정한다. 사용자는 
* <code>setLinkageTable</code> 메소드를 호출하여 링크 테이블({@link LinkageTable}) 객체를 전달한다.
* 필드 객체의 상호작용은 링크 테이블이 담당한다. 사용자가 수동으로 set/get 메소드를 실행하기 전
* 반드시 링크 테이블의 <code>update</code> 메소드 실행해 Commarea와 동기화를 수행해야 한다. </p>
*/
public interface LinkageComponent {
	/**
	 * Component kinds returned by getLkCompType. The values are distinct but not contiguous, so
	 * treat them as labels, not as a range.
	 */
	public static final int PANEL = 0;	

	// TextField Type
	public static final int TEXT_FIELD = 1;	
	public static final int CURRENCY_FIELD = 2;	
	public static final int DATE_FIELD = 3;
	public static final int NUMERIC_FIELD = 4;	
	public static final int TIME_FIELD = 5;	
	public static final int PASSWORD_FIELD = 6;	
	public static final int MASK_FIELD = 7;	 
	public static final int TEXT_AREA = 8;	
	public static final int CHECK_BOX = 9;
	
	//ComboBox Type
	public static final int TEXT_COMBO_BOX = 10;	
	public static final int CURRENCY_COMBO_BOX = 12;	
	public static final int DATE_COMBO_BOX = 14;	
	public static final int NUMERIC_COMBO_BOX = 16;
	
	//Spinner Type
	public static final int NUMERIC_SPINNER = 20;
	
	public static final int DIGIT_FIELD = 22;
	
	public static final int GRID_BEAN = 40;	
	 

	/**
	 * The table this component was last given through setLinkageTable. Its update methods are what
	 * move data between this component and its Commarea field.
	 */
	public LinkageTable getLinkageTable();
	
	/**
	 * Returns one of the kind constants declared above.
	 */
	public int getLkCompType();
	/**
	* Link id
	*/
	public String getLinkID();
	
	/**
	*  Remove Linkage Table
	*/
	public void removeLinkage(LinkageTable table);
	
	/**
	*  Set Linkage Table
	*/	
	public void setLinkageTable(LinkageTable table);
	
	/**
	*  Set Linkage ID
	*/	
	public void setLinkID(String link_id);
	
	
	/**
	* Update commarea object data from component
	*/
	public void updateCommarea(Commarea object) throws JCException;


	/**
	* Update component data from commarea object
	*/
	public void updateComponent(Commarea object) throws JCException;

}
