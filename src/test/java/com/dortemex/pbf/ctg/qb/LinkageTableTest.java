package com.dortemex.pbf.ctg.qb;

import static org.junit.Assert.*;

import org.junit.Test;

import com.dortemex.pbf.ctg.CommareaTest;
import com.dortemex.pbf.ctg.common.JCException;
import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaObject;

public class LinkageTableTest {

	/** a caller's text field */
	static class TextField implements LinkageComponent {
		String linkId;
		String text;
		LinkageTable table;

		TextField(String linkId, String text) {
			this.linkId = linkId;
			this.text = text;
		}

		public LinkageTable getLinkageTable() { return table; }
		public int getLkCompType() { return TEXT_FIELD; }
		public String getLinkID() { return linkId; }
		/**
		 * Removal is left to the table itself.
		 */
		public void removeLinkage(LinkageTable t) { t.removeLinkage(this); }
		public void setLinkageTable(LinkageTable t) { table = t; }
		public void setLinkID(String id) { linkId = id; }
		/**
		 * updateCommarea copies the component's text into its field, and updateComponent copies
		 * the field back.
		 */
		public void updateCommarea(Commarea c) throws JCException { c.setString(text); }
		public void updateComponent(Commarea c) throws JCException { text = c.getString(); }
	}

	static CommareaObject record() {
		return new CommareaObject() {
			protected Commarea createCommarea() {
				return CommareaTest.layout().create();
			}
		};
	}

	/**
	 * Each field is registered under its own link id and type.
	 */
	static LinkageTable table(TextField... fields) {
		LinkageTable t = new LinkageTable();
		for (TextField f : fields)
			t.addLinkage(f.getLinkID(), f.getLkCompType(), f);
		return t;
	}

	@Test
	public void componentsAndFieldsUpdateEachOther() throws Exception {
		TextField name = new TextField("NAME", "KIM");
		// A link id may be a find path; ITEMS[1] is the second item.
		TextField qty = new TextField("ITEMS[1]/QTY", "12");
		LinkageTable t = table(name, qty);
		CommareaObject rec = record();
		t.setRecord(rec);

		t.updateCommarea();
		assertEquals("KIM", rec.getCommarea().get("NAME").getString());
		assertEquals(12, rec.getCommarea().find("ITEMS[1]/QTY").getInt());

		rec.getCommarea().get("NAME").setString("LEE");
		t.updateComponent();
		assertEquals("LEE", name.text);
		// The quantity round-trips unchanged as "12".
		assertEquals("12", qty.text);
	}

	@Test
	public void linkAfterAnUnknownPlainIdIsStillWritten() throws Exception {
		// NICKNAME matches no field. It is passed over, and NUM, linked after it, is still
		// written.
		LinkageTable t = table(new TextField("NAME", "KIM"), new TextField("NICKNAME", "x"), new TextField("NUM", "300"));
		CommareaObject rec = record();
		t.setRecord(rec);

		t.updateCommarea();
		assertEquals("KIM", rec.getCommarea().get("NAME").getString());
		assertEquals(300, rec.getCommarea().get("NUM").getInt());
	}

	@Test(expected = LinkageException.class)
	public void noRecordIsAnError() throws Exception {
		// Without setRecord there is no record to write into.
		table(new TextField("NAME", "KIM")).updateCommarea();
	}

	@Test
	public void unknownLinkIdIsAnError() throws Exception {
		// On updateComponent, a path id with no matching field raises LinkageException naming the
		// id.
		LinkageTable t = table(new TextField("REC/NOPE", "x"));
		t.setRecord(record());
		try {
			t.updateComponent();
			fail("no LinkageException");
		} catch (LinkageException e) {
			assertEquals("주어진 LinkID에 해당하는 필드가 없습니다.(REC/NOPE)", e.getMessage());
		}
	}
}
