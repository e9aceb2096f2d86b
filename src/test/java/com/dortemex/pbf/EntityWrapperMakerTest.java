/*
 * Drives the EntityWrapperMaker servlet through the embedded web server. The form names a table in
 * an H2 in-memory database; the servlet reads the table's columns and writes an entity class and a
 * wrapper class into a temporary directory. The tests read those files back and check their text.
 * Setup runs once for the class, and every test writes into the same directory, so a later run
 * overwrites files of the same name.
 */
package com.dortemex.pbf;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class EntityWrapperMakerTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the servlet,
	 * which connects by this URL, sees the tables created here.
	 */
	static final String DB = "jdbc:h2:mem:maker;DB_CLOSE_DELAY=-1";
	static final String PATH = "/servlet/com.dortemex.pbf.EntityWrapperMaker";
	static Connection keep;
	static File dir;

	@BeforeClass
	public static void table() throws Exception {
		keep = DriverManager.getConnection(DB, "sa", "");
		keep.createStatement().execute("CREATE TABLE EMP (EMP_ID VARCHAR(10) PRIMARY KEY, EMP_NAME VARCHAR(40), AGE INTEGER)");
		// ORD puts its primary key after a data column, to check that the key stays out of the
		// UPDATE SET list whatever its position.
		keep.createStatement().execute("CREATE TABLE ORD (ORD_NM VARCHAR(20), ORD_ID INTEGER PRIMARY KEY, QTY SMALLINT, RATE FLOAT, CRT_TS TIMESTAMP)");
		dir = Files.createTempDirectory("maker").toFile();
	}

	/**
	 * Posts the generator form with cmd=execute, with the database URL and save directory
	 * URL-encoded. Empty entityname and dbwrapname let the servlet derive the class names from the
	 * table, such as EMPDbEntity and EMPDbWrap.
	 */
	static String make(String table, String savedir, String driver, String multi, String hangeul) throws Exception {
		return WebServer.fetch(PATH, "cmd=execute&driver=" + driver + "&url=" + URLEncoder.encode(DB, "UTF-8")
				+ "&user=sa&password=&package=com.sample&entityname=&dbwrapname=&tablename=" + table
				+ "&savedir=" + URLEncoder.encode(savedir, "UTF-8") + "&multiconn=" + multi + "&hangeul=" + hangeul);
	}

	static String read(String name) throws Exception {
		// Reads with the default file.encoding, the charset the generated files are expected to
		// use.
		return new String(Files.readAllBytes(new File(dir, name).toPath()), System.getProperty("file.encoding"));
	}

	@Test
	public void getShowsTheForm() throws Exception {
		// A GET without form data returns the generator form, which posts back to the same
		// servlet.
		String page = WebServer.fetch(PATH, null);
		assertEquals(200, WebServer.status);
		assertTrue(page.contains("<form name=generator method=post action=/servlet/com.dortemex.pbf.EntityWrapperMaker>"));
	}

	@Test
	public void writesEntityAndWrapperOfTheTable() throws Exception {
		// The table name is sent in lower case, while the generated names and SQL use EMP.
		String page = make("emp", dir.getPath(), "org.h2.Driver", "N", "N");
		String entity = read("EMPDbEntity.java");
		assertTrue(entity, entity.startsWith("package com.sample;"));
		assertTrue(entity, entity.contains("public class EMPDbEntity extends org.jsn.jdf.db.EntityData"));
		// Each field comment holds the column's database type with its size, plus NOT NULL for
		// required columns. INTEGER columns become int, padded so the field names line up.
		assertTrue(entity, entity.contains("\tpublic String emp_id; // CHARACTER VARYING(10): NOT NULL \n"));
		assertTrue(entity, entity.contains("\tpublic String emp_name; // CHARACTER VARYING(40)\n"));
		assertTrue(entity, entity.contains("\tpublic int    age; // INTEGER(32,0)\n"));

		String wrap = read("EMPDbWrap.java");
		assertTrue(wrap.contains("public class EMPDbWrap extends org.jsn.jdf.db.DBWrapper"));
		assertTrue(wrap.contains("public EMPDbEntity select(String emp_id) throws Exception"));
		// The string key is concatenated between quotes into the WHERE clause.
		assertTrue(wrap.contains("sqlStr.append(\" WHERE EMP_ID = '\" + emp_id + \"'\");"));
		assertTrue(wrap.contains("public java.util.Vector selectAll() throws Exception"));
		assertTrue(wrap.contains("public int selectCount() throws Exception"));
		assertTrue(wrap.contains("public void insert(EMPDbEntity entity) throws Exception"));
		assertTrue(wrap.contains("sqlStr.append(\" EMP_NAME = '\" + entity.emp_name + \"',\");"));
		assertTrue(wrap.contains("public void delete(String emp_id) throws Exception"));
		// With hangeul=N no Korean field conversion is generated.
		assertFalse(wrap.contains("HanGeulField"));
		// The response page also shows the generated wrapper source.
		assertTrue(page, page.contains("public class EMPDbWrap"));
	}

	@Test
	public void keyAfterDataColumnsAndOtherColumnTypes() throws Exception {
		make("ord", dir.getPath(), "org.h2.Driver", "N", "N");
		String entity = read("ORDDbEntity.java");
		assertTrue(entity, entity.contains("\tpublic int    qty; // SMALLINT(16,0)\n"));
		// FLOAT reaches the entity as a String typed DOUBLE PRECISION, and a TIMESTAMP is read
		// with getString as well.
		assertTrue(entity, entity.contains("\tpublic String rate; // DOUBLE PRECISION(53)\n"));
		assertTrue(entity, entity.contains("\tpublic String crt_ts; // TIMESTAMP(26)\n"));
		String wrap = read("ORDDbWrap.java");
		assertTrue(wrap, wrap.contains("entity.crt_ts = rs.getString(\"CRT_TS\");"));
		// The SET list starts at ORD_NM, and the key ORD_ID does not appear in it.
		assertTrue(wrap, wrap.contains("sqlStr.append(\"UPDATE ORD SET \");\n\t\tsqlStr.append(\" ORD_NM = '\" + entity.ord_nm + \"',\");\n"));
		assertFalse(wrap, wrap.contains(" ORD_ID =  \" + entity.ord_id"));
	}

	@Test
	public void multiConnectionAndKoreanFieldOptions() throws Exception {
		// multiconn=Y changes the base class and adds a two-context constructor. hangeul=Y adds
		// the get/set field conversions and a setHanGeulField call.
		make("emp", dir.getPath(), "org.h2.Driver", "Y", "Y");
		String wrap = read("EMPDbWrap.java");
		assertTrue(wrap.contains("public class EMPDbWrap extends com.dortemex.pbf.db.MultDBWrapper"));
		assertTrue(wrap.contains("public EMPDbWrap(ConnectionContext ctx, ConnectionContext ctx2)"));
		assertTrue(wrap.contains("private void getHanGeulField(EMPDbEntity entity)"));
		assertTrue(wrap.contains("private void setHanGeulField(EMPDbEntity entity)"));
		assertTrue(wrap.contains("\tsetHanGeulField(entity); \n"));
	}

	@Test
	public void errorsAnswerWithAnAlert() throws Exception {
		// Each failure answers with a JavaScript alert of the message followed by history.back().
		// The cases are an unknown table, a save directory that does not exist and a driver class
		// that cannot be loaded.
		assertTrue(make("nosuch", dir.getPath(), "org.h2.Driver", "N", "N")
				.contains("alert(\"java.lang.Exception: TABLE NOSUCH 은 DB에 없습니다.\");history.back();"));
		assertTrue(make("emp", dir.getPath() + "/no/such", "org.h2.Driver", "N", "N")
				.contains("alert(\"잘못된 경로 (" + dir.getPath() + "/no/such)\");"));
		assertTrue(make("emp", dir.getPath(), "no.such.Driver", "N", "N")
				.contains("alert(\"java.lang.ClassNotFoundException: no.such.Driver\");"));
	}
}
