/*
 * Renders an HTML form and, once it is submitted, connects to a database through JDBC and reads
 * one table's primary keys and column metadata. From that metadata it generates Java source for
 * two classes: an entity class with one public field per column, and a wrapper class whose select,
 * selectAll, selectCount, insert, update and delete methods build SQL strings. Both doGet and
 * doPost go through performTask. A request without a cmd parameter only gets the empty form.
 * Otherwise the column maps collected once drive every generated method, and both sources are
 * written to files and echoed back into the form.
 */
package com.dortemex.pbf;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 엔티티 클래스와 DB 래퍼클래스를 생성한다.
 */

public class EntityWrapperMaker  extends HttpServlet
{
	private String DataNotFound;
	private String NoAffected;
	private String TooManyAffected;

	/**
	 * Delegates to performTask and catches every Throwable, including ServletException and
	 * IOException. Each one is printed to standard error and swallowed, so the client receives
	 * whatever performTask had written before it failed.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		try
		{
			performTask(req, res);
		}
		catch(Throwable e)
		{
			e.printStackTrace(System.err);
			System.err.flush();
		}
	}

	/**
	 * Same handling as doGet; the form posts here, so each MAKE click follows this path.
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		try
		{
			performTask(req, res);
		}
		catch(Throwable e)
		{
			e.printStackTrace(System.err);
			System.err.flush();
		}
	}


	/**
	 * 날짜 반환 메소드
	 * @return 		날짜
	 */
	public static String getDateString()
	{
		// Formats the current time as year.month.day hour:minute on a 24-hour clock. It creates a
		// new SimpleDateFormat on each call because that class is not thread-safe and servlet
		// requests run concurrently. The result is stamped into the header comments of both
		// generated classes.
		return new SimpleDateFormat( "yyyy.MM.dd HH:mm", Locale.KOREA).format(new Date());
	}


	/**
	 * 화면에 디스플레이되는 메소드
	 * @return 		html
	 */
	private String getHtmlResult(HttpServletRequest req, String result)
	{
		// Rebuilds the whole page on every request and prefills each text field with the submitted
		// parameter, so a second MAKE reuses the same connection settings. Absent parameters
		// become empty strings. Each value goes through escapeHtml so a quote in it cannot end the
		// value attribute.
		StringBuffer buf = new StringBuffer();

		buf.append( "<html>                                                                       \n");
		buf.append( "<head>                                                                       \n");
		buf.append( "<title>Entity And DBWrapper Generator</title>                                \n");
		buf.append( "<style type=\"text/css\">                                                    \n");
		buf.append( "	A:link {text-decoration:none}                                             \n");
		buf.append( "	A:visited {text-decoration:none}                                          \n");
		buf.append( "	TD { font:10pt \"굴림체\" }                                               \n");
		buf.append( "</style>                                                                     \n");
		buf.append( "</head>                                                                    \n\n");

		buf.append( "<body BGCOLOR=white>                                                         \n");
		buf.append( "<h4>Entity &amp; DBWrapper Class Generator</h4>                              \n");
		// Posts back to this same servlet. The hidden cmd field on the next line is what makes
		// performTask run generation instead of only redrawing the form.
		buf.append( "<form name=generator method=post action=/servlet/com.dortemex.pbf.EntityWrapperMaker>\n");
		// performTask only checks that cmd is present, not its value, so any non-null cmd triggers
		// generation.
		buf.append( "<input type=hidden name=cmd value=\"execute\">                               \n");
		buf.append( "<table border=0 cellpadding=0 bgcolor=#f8f0f0>                               \n");
		buf.append( "	<tr>                                                                      \n");
		buf.append( "		<td width=800>                                                         \n");
		buf.append( "			<table border=0 cellpadding=0>                                      \n");
		buf.append( "				<tr>                                                             \n");
		buf.append( "					<td align=right>JDBC Driver&nbsp;</td>                        \n");
		// The driver value is used later both to load the JDBC driver class and to decide, by
		// substring match, whether DB2-style schema splitting applies.
		buf.append( "					<td colspan=3><input type=text name=driver size='40' value=\"" + escapeHtml(req.getParameter("driver") == null?"":req.getParameter("driver")) + "\"></td>\n");
		buf.append( "				</tr>                                                            \n");
		buf.append( "				<tr>                                                             \n");
		buf.append( "					<td align=right>DB URL&nbsp;</td>\n");
		buf.append( "					<td colspan=3><input type=text name=url size='40' value=\"" 	 + escapeHtml(req.getParameter("url") == null?"":req.getParameter("url")) + "\"></td>\n");
		buf.append( "				</tr>                                                            \n");
		buf.append( "				<tr>                                                             \n");
		buf.append( "					<td align=right>USER&nbsp;</td>\n");
		buf.append( "					<td><input type=text name=user size='10' value=\""		 	 + escapeHtml(req.getParameter("user") == null?"":req.getParameter("user")) + "\"></td>\n");
		buf.append( "					<td align=right>Password&nbsp;</td>\n");
		// The password is echoed back into the field's value so a repeated submission does not
		// need it retyped.
		buf.append( "					<td><input type=password name=password size='10' value=\""	 + escapeHtml(req.getParameter("password") == null?"":req.getParameter("password")) + "\"></td>\n");
		buf.append( "				</tr>                                                            \n");
		buf.append( "			</table>                                                            \n");
		buf.append( "		</td>                                                                  \n");
		buf.append( "	</tr>                                                                     \n");
		buf.append( "</table>                                                                     \n");
		buf.append( "<table border=0 cellpadding=0 bgcolor=#f0f0ff>                               \n");
		buf.append( "	<tr>                                                                      \n");
		buf.append( "		<td width=800>                                                         \n");
		buf.append( "			<table border=0 cellpadding=0>                                      \n");
		buf.append( "				<tr>                                                             \n");
		buf.append( "					<td width=800 height=436 valign=top>                          \n");
		buf.append( "						<table border=0  cellpadding=0 >                           \n");
		buf.append( "							<tr>                                                    \n");
		buf.append( "								<td align=right><font color=#8F0000>TABLE NAME</font> :</td>\n");
		// The table name may be written as SCHEMA.TABLE. performTask splits the prefix off only
		// for DB2 or AS/400 driver names, but keeps it in the generated SQL's FROM, INSERT, UPDATE
		// and DELETE targets.
		buf.append( "								<td><input type=text name=tablename size='20'  value=\"" + escapeHtml(req.getParameter("tablename") == null?"":req.getParameter("tablename")) + "\">* &nbsp;&nbsp;</td>\n");
		buf.append( "								<td colspan=2><input type=submit value=\" MAKE \"></td>\n");
		buf.append( "							</tr>                                                    \n");
		buf.append( "							<tr>                                                    \n");
		buf.append( "								<td align=right><font color=#008F00>Entity Name</font> :</td>\n");
		buf.append( "								<td><input type=text name=entityname size='10' value=\"" + escapeHtml(req.getParameter("entityname") == null?"":req.getParameter("entityname")) + "\"></td>\n");
		buf.append( "								<td align=right><font color=#008F00>DbWrapper Name</font> :</td>\n");
		// Whatever is typed here always gets "DbWrap" appended in performTask, which is why the
		// label follows the field.
		buf.append( "								<td><input type=text name=dbwrapname size=10  value=\"" + escapeHtml(req.getParameter("dbwrapname") == null?"":req.getParameter("dbwrapname")) + "\">DbWrap</td>\n");
		buf.append( "							</tr>                                                    \n");
		buf.append( "							<tr>                                                    \n");
		buf.append( "								<td align=right><font color=#008F00>Saving directory(ex:c:/work/)</font>:</td>\n");
		buf.append( "								<td><input type=text name=savedir size='30' value=\"" + escapeHtml(req.getParameter("savedir") == null?"":req.getParameter("savedir")) + "\"></td>\n");
		buf.append( "								<td align=right><font color=#008F00>Package</font>:</td>\n");
		buf.append( "								<td><input type=text name=package size=30  value=\"" + escapeHtml(req.getParameter("package") == null?"":req.getParameter("package")) + "\"></td>\n");
		buf.append( "							</tr>                                                                \n");
		buf.append( "							<TR>                                                                 \n");
		buf.append( "								<TD ALIGN=RIGHT><FONT COLOR=#008F00>Muti Connection</FONT> :</TD> \n");
		buf.append( "								<TD            >                                                  \n");
		buf.append( "									<SELECT NAME=multiconn>                                        \n");
		buf.append( "										<OPTION VALUE=Y>YES                                         \n");
		buf.append( "										<OPTION VALUE=N>NO                                          \n");
		buf.append( "									</SELECT>                                                      \n");
		buf.append( "								</TD>                                                             \n");
		buf.append( "								<TD ALIGN=RIGHT><FONT COLOR=#008F00>한글 필드</FONT> :</TD>       \n");
		buf.append( "								<TD            >                                                  \n");
		buf.append( "									<SELECT NAME=hangeul>                                          \n");
		buf.append( "										<OPTION VALUE=Y>YES                                         \n");
		buf.append( "										<OPTION VALUE=N>NO                                          \n");
		buf.append( "									</SELECT>                                                      \n");
		buf.append( "								</TD>                                                             \n");
		buf.append( "							</TR>                                                                \n");
		buf.append( "						</table>                                                                \n");
		// Holds the generated entity source followed by the wrapper source. The text is escaped so
		// characters such as < and & show literally and cannot close the textarea.
		buf.append( "						<textarea name=log rows=21 cols='107' WRAP=\"OFF\" >" + escapeHtml(result) + "</textarea>\n");
		buf.append( "					</td>                                                                      \n");
		buf.append( "				</tr>                                                                         \n");
		buf.append( "			</table>                                                                         \n");
		buf.append( "		</td>                                                                               \n");
		buf.append( "	</tr>                                                                                  \n");
		buf.append( "</table>                                                                                  \n");
		buf.append( "</form>                                                                                   \n");
		buf.append( "<SCRIPT language=\"JavaScript\">                                                          \n");
		buf.append( "<!--                                                                                      \n");
		// Script sets both select boxes to the submitted choices after the page loads. When a
		// parameter is absent it falls back to N rather than the first option, YES, that the
		// browser would otherwise show.
		buf.append( "	document.forms[0].multiconn.value = \"" + escapeHtml(req.getParameter("multiconn") == null?"N":req.getParameter("multiconn")) + "\";\n");
		buf.append( "	document.forms[0].hangeul.value = \"" + escapeHtml(req.getParameter("hangeul") == null?"N":req.getParameter("hangeul")) + "\";\n");
		buf.append( "-->                                                                                       \n");
		buf.append( "</SCRIPT>                                                                                 \n");
		buf.append( "</body>                                                                                   \n");
		buf.append( "</html>	                                                                                 \n");

		return buf.toString();
	}


	/**
	 * 실제로 쓰레드가 수행하는 메소드
	 */

	protected void performTask(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		// log accumulates the entity class source and log2 the wrapper class source. Both are
		// written to separate files and then concatenated into the result textarea.
		StringBuffer log = new StringBuffer();
		StringBuffer log2 = new StringBuffer();

		//----------------------------------------------------------
		// 변수 선언..
		//----------------------------------------------------------
		res.setContentType( "text/html;charset=euc-kr" );
		// setContentType runs before getWriter because the writer's character encoding is fixed
		// when it is obtained. Calling them in the other order would leave the page in the
		// container's default encoding.
		PrintWriter out = res.getWriter();

		Connection conn = null;

		String driver = req.getParameter("driver");
		String url		= req.getParameter("url"	);
		String user		= req.getParameter("user" );
		String password	= req.getParameter("password" );
		String packagename	= req.getParameter("package" );
		String savedir = req.getParameter("savedir");
		String tablename = req.getParameter("tablename");
		String schema = null;
		// isDb2 both enables schema splitting of the table name and suppresses the to_char/to_date
		// wrapping of DATE columns in the generated SQL.
		boolean isDb2 = false;
		// isHanGeul is true only for an exact "Y". It adds the two conversion methods to the
		// wrapper and the calls to them inside select, selectAll, insert and update.
		boolean isHanGeul = false;
		// isMulti chooses the multi-connection base class and adds a two-context constructor to
		// the generated wrapper.
		boolean isMulti = false;

		if (req.getParameter("hangeul") != null && req.getParameter("hangeul").equals("Y"))
			isHanGeul = true;

		if (req.getParameter("multiconn") != null && req.getParameter("multiconn").equals("Y"))
			isMulti = true;

		try
		{
			//-----------------------------------------------
			// 시작하기 전에 조건 검사..
			//-----------------------------------------------

			String cmd = req.getParameter("cmd");

			// First visit: draw the empty form and stop. No connection is opened, and the finally
			// block later sees conn still null.
			if ( cmd == null )
			{
				out.println( this.getHtmlResult(req, "") );
				out.close();

				return;
			}

			// Loading the driver class by name lets it register with DriverManager before
			// getConnection. A wrong class name ends in the generic catch and appears as a browser
			// alert.
			Class.forName(driver);
			conn = DriverManager.getConnection(url, user, password);

			// Uppercasing matches dictionaries that store unquoted names in upper case. The
			// metadata lookups below use this value, while the generated SQL re-reads the raw
			// tablename parameter.
			tablename = tablename.toUpperCase();

			// For driver names containing lowercase "db2" or "as400", a qualified name splits at
			// the first dot. For example, "LIB.ORDERS" becomes schema "LIB" and table "ORDERS".
			// With other drivers the whole string stays as the table name and schema stays null,
			// which does not narrow the metadata lookups by schema.
			if (driver.indexOf("db2", 0) > -1 || driver.indexOf("as400", 0) > -1)
			{
				isDb2 = true;
				int i = tablename.indexOf(".");

				if (i > -1)
				{
					schema = tablename.substring(0, i);
					tablename = tablename.substring(i+1);
				}
			}

			//-----------------------------------------------
			// 엔티티 클래스명. 지정안하면 보통은 테이블명 + DbEntity
			//-----------------------------------------------
			String entityName = req.getParameter("entityname");
			// The entity name defaults to the table name plus "DbEntity", so ORDERS gives
			// ORDERSDbEntity. The same name is used for the class and its .java file.
			if (entityName == null || entityName.equals(""))
				entityName = tablename + "DbEntity";

			String dbWrapName = req.getParameter("dbwrapname");
			// The suffix on the next line is added to both a typed and a defaulted name. For
			// example, "Order" becomes OrderDbWrap, and an empty field with table ORDERS becomes
			// ORDERSDbWrap.
			if (dbWrapName == null || dbWrapName.equals(""))
				dbWrapName = tablename;

			dbWrapName += "DbWrap";

			//----------------------------------------------------------
			// DB에서 칼럼 정보를 가져온다.
			//----------------------------------------------------------
			DatabaseMetaData meta = null;
			ResultSet rs = null;
			// pk will hold the very Hashtable objects stored in columns, in the order the driver
			// returns key columns. The UPDATE generator relies on this through pk.contains(col).
			Vector pk = new Vector();
			Vector columns 	= new Vector();
			// key becomes a comma-fenced list such as ",id,seq,". The lookup with
			// indexOf(","+name+",") then matches whole names only, so "id" is not found inside
			// ",ord_id,". It stays null when the table has no primary key.
			String key = null;

			try
			{
				meta = conn.getMetaData();
				// This first pass over the keys only builds the key string for the NOT NULL notes
				// in the entity. The second pass, after the columns are known, links keys to
				// column maps.
				rs = meta.getPrimaryKeys(null, schema, tablename);

				while(rs.next())
					key = (key == null ? "," : key) + rs.getString("COLUMN_NAME").toLowerCase() + ",";
			}
			finally
			{
				// rs can still be null here if getMetaData threw. The empty catch absorbs the
				// resulting NullPointerException so the original exception is the one that
				// propagates.
				try { rs.close(); } catch(Exception e) {}
			}

			// han gathers VARCHAR and LONG VARCHAR columns. These are the only fields the
			// generated getHanGeulField and setHanGeulField convert.
			Vector han = new Vector();

			//----------------------------------------------------------
			// 엔티티 생성...
			//----------------------------------------------------------
			if (!packagename.equals(""))
				log.append("package " + packagename + "; \n\n");

			// Header comment of the generated entity. The package line above it is emitted only
			// for a non-empty package.
			log.append( "/** \n" );
			log.append( " * 샘플산업 \n" );
			log.append( " * \n" );
			log.append( " * Entity Class for " + tablename + " \n" );
			log.append( " * \n" );
			log.append( " * 작성 날짜: ( " + getDateString() + ") \n" );
            log.append( " * @author: \n" );
			log.append( " */ \n" );

			// The generated entity extends org.jsn.jdf.db.EntityData and has only public fields,
			// one per column.
			log.append( "public class " + entityName + " extends org.jsn.jdf.db.EntityData \n" );
			log.append( "{\n" );


			try 		// Metadata 받음
			{
				// The "%" pattern matches every column. Column order here fixes field order,
				// SELECT list order and INSERT column order in the generated code.
				rs = meta.getColumns(null, schema, tablename, "%");

				String name			= null;
				String dbtype		= null;
				int length			= 0;
				int digits			= 0;
				String nullable		= null;
				String type			= null;
				String gettype 		= null;

				Hashtable column	= null;

				String entityDef	= null;

				while (rs.next())
				{
					name 		= rs.getString("COLUMN_NAME").toLowerCase();
					dbtype 		= rs.getString("TYPE_NAME").toUpperCase();
					length 		= rs.getInt("COLUMN_SIZE");
					digits 		= rs.getInt("DECIMAL_DIGITS");
					nullable	= rs.getString("IS_NULLABLE");

					// Type mapping by prefix with indexOf(...)==0. CHAR also covers CHARACTER, and
					// VARCHAR also covers VARCHAR2. DATE maps to String because the generated SQL
					// on non-DB2 databases converts it with to_char and to_date in YYYY-MM-DD
					// form.
					if (dbtype.indexOf("CHAR") == 0 || dbtype.indexOf("DATE") == 0 ||
							dbtype.indexOf("VARCHAR") == 0 || dbtype.indexOf("LONG VARCHAR") == 0 )
					{
						type 	= "String";
						gettype = type;
					}
					else if (dbtype.indexOf("NUMBER") == 0 || dbtype.indexOf("DEC") == 0)
					{
						// NUMBER/DECIMAL columns are chosen by scale first, then size: NUMBER(8,2)
						// gives double, NUMBER(20) gives BigDecimal read through getString,
						// NUMBER(12) gives long, and NUMBER(9) gives int. The trailing spaces in
						// "long  " and "int   " pad both names to the six characters of "String",
						// so generated field declarations line up.
						if (digits > 0)
						{
							type 	= "double";
							gettype	= "Double";
						}
						else if (length > 18)
						{
							type 	= "java.math.BigDecimal";
							gettype = "String";
						}
						else if (length > 9)
						{
							type 	= "long  ";
							gettype = "Long";
						}
						else
						{
							type 	= "int   ";
							gettype = "Int";
						}
					}
					else if (dbtype.indexOf("INTEGER") == 0 || dbtype.indexOf("SMALLINT") == 0)
					{
						type 	= "int   ";
						gettype = "Int";
					}
					else	// TIMESTAMP, FLOAT 등 그 밖의 타입은 문자열로 받는다
					{
						type 	= "String";
						gettype = type;
					}

					// Every later generator loop reads a column's facts back from this map by the
					// keys name, dbtype, type, gettype, length and digits. Renaming a key means
					// changing each loop.
					column = new Hashtable();

					column.put("name", 		name);
					column.put("dbtype", 	dbtype);
					column.put("type", 		type);
					column.put("gettype",	gettype);
					column.put("length", 	new Integer(length));
					column.put("digits", 	new Integer(digits));

					columns.addElement(column);

					if (dbtype.indexOf("VARCHAR") == 0 || (dbtype.indexOf("LONG VARCHAR") == 0) )
						han.addElement(column);
		
					// Builds one field line. For example, a key column seq of NUMBER(5,0) yields
					// "public int    seq; // NUMBER(5,0): NOT NULL ", while a VARCHAR2 column
					// shows only its length, as in "VARCHAR2(20)".
					entityDef = "\tpublic " + type + " " + name + "; // " + dbtype + "(" + length;

					// The reference comparison holds because gettype was assigned one of these
					// same string literals above, and identical literals share one interned
					// instance.
					if(gettype == "Double" || gettype == "Long" || gettype == "Int")
						entityDef += "," + digits;

					entityDef += ")";

					// Non-null key columns get "NOT NULL", other non-null columns get "NOT NULL
					// WITH DEFAULT", and nullable ones get no note. The nested if/else forms a
					// single statement, so despite its indentation the append below runs for every
					// column.
					if(nullable.equals("NO"))
						if(key == null)
							entityDef += ": NOT NULL WITH DEFAULT";
						else
							if(key.indexOf("," + name + ",") == -1)
								entityDef += ": NOT NULL WITH DEFAULT";
							else
								entityDef += ": NOT NULL ";

							log.append(entityDef + "\n");
				}

				// An empty column list is treated as the table not existing. The exception reaches
				// the generic catch, so an alert is shown and no file is written.
				if(columns.size() == 0)
					throw new Exception("TABLE " + tablename + " 은 DB에 없습니다.");
			}
			finally
			{
				try { rs.close(); } catch(Exception e) {}
			}

			log.append( "}\n\n\n" );


			//----------------------------------------------------------
			// DBWrapper 생성
			//----------------------------------------------------------

			try 		// PK정보 받음
			{
				// Matches each key column name to its column map so the generated methods can read
				// its Java and database types. A key name with no matching column is skipped.
				rs = meta.getPrimaryKeys(null, schema, tablename);
				String column_name = null;
				Hashtable column = null;
				String name = null;
				int size = columns.size();

				while( rs.next() )
				{
					column_name = rs.getString("COLUMN_NAME").toLowerCase();
					
					for( int i = 0; i < size; i++ )
					{
						column = (Hashtable)columns.elementAt(i);
						name = column.get("name").toString();

						if( name.equals(column_name) )
						{
							pk.addElement(column);
							break;
						}
					}
				}
			}
			finally
			{
				try { rs.close(); } catch(Exception e) {}
			}

			// Scratch variables reused by every generator loop below. Each loop reassigns them
			// before use, so no value carries over between sections.
			int size = 0;
			int length = 0;
			Hashtable col = null;
			String name = null;
			String dbtype = null;
			String type = null;
			String gettype = null;
	
			//--------------------------------------------------------
			// package 생성...
			//--------------------------------------------------------
			if( !packagename.equals("") )
				log2.append( "package " + packagename + "; \n\n" );

			//--------------------------------------------------------
			// import .... 생성..
			//--------------------------------------------------------
			log2.append( "/** \n" );
			// Header comment and imports of the generated wrapper; the package line before it is
			// emitted only for a non-empty package.
			log2.append( " * 샘플산업 \n" );
			log2.append( " * \n" );
			log2.append( " * DBWrapper Class for " + tablename + " \n" );
			log2.append( " * \n" );
			log2.append( " * 작성 날짜: ( " + getDateString() + ") \n" );
            log2.append( " * @author: \n" );
			log2.append( " */ \n" );

			log2.append( "import org.jsn.jdf.db.*; \n" );
			log2.append( "import org.jsn.jdf.Utility; \n" );
			log2.append( "import com.dortemex.pbf.*; \n\n" );

			//--------------------------------------------------------
			// 실제 body 부분  생성..
			//--------------------------------------------------------
			if (isMulti)
			{
				// In multi-connection mode the wrapper extends MultDBWrapper and gets a
				// two-context constructor. The single-context constructor below is emitted in both
				// modes.
				log2.append( "public class " + dbWrapName + " extends com.dortemex.pbf.db.MultDBWrapper \n" );
				log2.append( "{ \n\n");

				//////////////////////////////////////////////////////////////////

				log2.append( "/** \n" );
				log2.append( " * " + dbWrapName + " 생성자 주석. \n" );
				log2.append( " * \n" );
				log2.append( " * @param ctx org.jsn.jdf.db.ConnectionContext \n" );
				log2.append( " */ \n" );
				log2.append( "public " + dbWrapName + "(ConnectionContext ctx, ConnectionContext ctx2) \n" );
				log2.append( "{ \n" );
				log2.append( "	super(ctx,ctx2); \n" );
				log2.append( "} \n\n" );
			}
			else
			{
				// In single-connection mode the wrapper extends DBWrapper and has only the
				// one-context constructor.
				log2.append( "public class " + dbWrapName + " extends org.jsn.jdf.db.DBWrapper \n" );
				log2.append( "{ \n\n" );
			}

			//--------------------------------------------------------
			// 생성자 형성..
			//--------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * " + dbWrapName + " 생성자 주석. \n" );
			log2.append( " * \n" );
			log2.append( " * @param ctx org.jsn.jdf.db.ConnectionContext \n" );
			log2.append( " */ \n" );
			// Emitted unconditionally, so a multi-connection wrapper ends up with two
			// constructors.
			log2.append( "public " + dbWrapName + "(ConnectionContext ctx) \n" );
			log2.append( "{ \n" );
			log2.append( "	super(ctx); \n" );
			log2.append( "} \n\n" );

			if (isHanGeul)
			{
				//--------------------------------------------------------
				// 2BYTE를 1BTYT로 변환 메쏘드..
				//--------------------------------------------------------
				log2.append( "/** \n" );
				log2.append( " * 2BYTE를 1BTYT로 변환 \n" );
				log2.append( " * 작성 날짜: (" + getDateString() + ") \n" );
				log2.append( " * @param entity com.dortemex.db.os390." + entityName + " \n" );
				log2.append( " */ \n" );
				// getHanGeulField passes each collected VARCHAR field through CommUtil.conv1Byte.
				// The generated select and selectAll call it after each row has been trimmed.
				log2.append( "private void getHanGeulField(" + entityName + " entity) \n" );
				log2.append( "{ \n" );

				// size here is the count of han columns and is reused by the second loop below.
				size = han.size();

				for( int i = 0; i < size; i++ )
				{
					name = ((Hashtable)han.elementAt(i)).get("name").toString();
					log2.append( "	entity." + name + " = CommUtil.conv1Byte(entity." + name + "); \n" );
				}
				log2.append( "} \n\n" );

				//--------------------------------------------------------
				// 1BYTE를 2BTYT로 변환 메쏘드..
				//--------------------------------------------------------
				log2.append( "/** \n" );
				log2.append( " * 1BYTE를 2BTYT로 변환 \n" );
				log2.append( " * 작성 날짜: (" + getDateString() + ") \n" );
				log2.append( " * @param entity com.dortemex.db.os390." + entityName + " \n" );
				log2.append( " */ \n" );
				// setHanGeulField is called at the start of the generated insert and update. It
				// replaces fields on the caller's entity object itself before the SQL is built.
				log2.append( "private void setHanGeulField(" + entityName + " entity) \n" );
				log2.append( "{ \n" );

				for( int i = 0; i < size; i++ )
				{
					col = (Hashtable)han.elementAt(i);
					name = col.get("name").toString();
					// The length argument is half the column size minus one, using integer
					// division. For example, VARCHAR(20) gives 9, VARCHAR(21) also gives 9, and
					// VARCHAR(1) gives -1.
					length = Integer.parseInt(col.get("length").toString())/2 - 1;
					log2.append( "	entity." + name + " = CommUtil.conv2Byte(entity." + name + "," + length + "); \n" );
				}
				log2.append( "} \n\n" );
			}

			//--------------------------------------------------------
			// SELECT QUERY
			//--------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * SELECT()문 처리 \n" );
			log2.append( " * \n" );

			// One @param tag per key column, in pk order, matching the parameter list built next.
			size = pk.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)pk.elementAt(i);
				name = (String)col.get("name");
				type = (String)col.get("type");
				log2.append( " * @param " + name + " " + type + "\n" );
			}

			log2.append( " * @return " + entityName + "\n" );
			log2.append( " */\n" );
			// select takes one parameter per key column, typed as in the entity and in pk order. A
			// table without a primary key gets a no-argument select(), and since it has no WHERE
			// clause it returns the first row read.
			log2.append( "public " + entityName + " select(" );

			size = pk.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)pk.elementAt(i);
				name = (String)col.get("name");
				type = (String)col.get("type");

				if( i != 0 )
					log2.append( ", " );
				log2.append( type + " " + name );
			}
			log2.append( ") throws Exception \n" );

			log2.append( "{ \n" );
			log2.append( "	" + entityName + " entity = null; \n" );
			log2.append( "	java.sql.Statement stmt = null; \n" );
			log2.append( "	java.sql.ResultSet rs = null; \n\n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"SELECT \"); \n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = col.get("name").toString().toUpperCase();
				dbtype = col.get("dbtype").toString().toUpperCase();

				if( i != 0 )
					log2.append( ",\");\n" );

				// The alias after to_char keeps the result label equal to the column name, so the
				// generated rs.getString("REG_DATE") still finds it. Only an exact DATE type name
				// takes this path.
				if( dbtype.equals("DATE") && !isDb2)
					log2.append( "		sqlStr.append(\" to_char(" + name + ", 'YYYY-MM-DD') " + name );
				else
					log2.append( "		sqlStr.append(\" " + name );
			}
			log2.append( " \");\n" );

			// Uses the raw parameter, not the split tablename, so a DB2 schema prefix such as
			// "LIB.ORDERS" stays qualified in the query.
			log2.append( "		sqlStr.append(\" FROM " + req.getParameter("tablename").toUpperCase() + " \");\n" );

			size = pk.size();
			// One condition per key column, joined with AND. Values are quoted unless the type
			// starts with NUMBER or DEC, so for keys id NUMBER and code CHAR it emits WHERE ID = "
			// + id + " AND CODE = '" + code + "'. INTEGER keys fall in the quoted branch.
			if( size > 0 )
			{
				log2.append( "		sqlStr.append(\" WHERE " );
				for( int i = 0; i < size; i++ )
				{
					col = (Hashtable)pk.elementAt(i);
					name = (String)col.get("name");
					dbtype = (String)col.get("dbtype");

					if( i != 0 )
						log2.append("		sqlStr.append(\"   AND " );

					if( dbtype.indexOf("NUMBER") != 0 && dbtype.indexOf("DEC") != 0 )
						log2.append( name.toUpperCase() + " = '\" + " + name + " + \"'\"); \n" );
					else
						log2.append( name.toUpperCase() + " = \" + " + name + " + \"); \n" );
				}
			}
			log2.append( "\n" );
			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt); \n\n" );
			log2.append( "		rs = jdfStmt.executeQuery(sqlStr.toString()); \n\n" );

			log2.append( "		if ( rs.next() ) \n" );
			log2.append( "		{ \n" );
			log2.append( "			entity = new " + entityName + "(); \n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = (String)col.get("name");
				type = (String)col.get("type");
				gettype = (String)col.get("gettype");
				// BigDecimal fields are read through getString and wrapped in a new BigDecimal.
				// Every other field uses the getter named by gettype, for example getInt or
				// getLong.
				if (type.equals("java.math.BigDecimal"))
					log2.append( "			entity." + name + " = new java.math.BigDecimal(rs.get" + gettype + "(\"" + name.toUpperCase() + "\"));\n" );
				else
					log2.append( "			entity." + name + " = rs.get" + gettype + "(\"" + name.toUpperCase() + "\");\n" );
			}
			// fixNullAndTrim runs on the filled entity before the optional conversion, so
			// getHanGeulField receives trimmed values.
			log2.append( "			Utility.fixNullAndTrim(entity); \n" );

			if (isHanGeul)
				log2.append( "			getHanGeulField(entity); \n" );
				
			log2.append( "		} \n" );
			log2.append( "		else \n" );
			log2.append( "		{ \n" );
			// An empty result raises DataNotFoundException instead of returning null.
			log2.append( "			throw new DataNotFoundException(\"해당하는 자료가 없습니다.\"); \n" );
			log2.append( "		} \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{rs.close();}catch(Exception e){} \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "	return entity; \n" );
			log2.append( "} \n\n" );

			//---------------------------------------------------------
			// SELECT ALL..
			//---------------------------------------------------------

			log2.append( "/** \n" );
			log2.append( " * SELECT ALL문 처리 \n" );
			log2.append( " * \n" );
			// selectAll repeats select's column list and reading code but has no WHERE clause. It
			// adds one new entity per row to the returned Vector, which is empty when the table
			// has no rows.
			log2.append( " * @return Vector[" + entityName + "] \n" );
			log2.append( " */  \n" );
			log2.append( "public java.util.Vector selectAll() throws Exception \n" );
			log2.append( "{ \n" );
			log2.append( "	java.util.Vector list = new java.util.Vector(); \n" );
			log2.append( "	java.sql.Statement stmt = null; \n" );
			log2.append( "	java.sql.ResultSet rs = null; \n\n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"SELECT \"); \n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = (String)col.get("name");
				dbtype = (String)col.get("dbtype");

				if( i != 0 )
					log2.append( ",\");\n" );

				if( dbtype.equals("DATE") && !isDb2)
					log2.append( "		sqlStr.append(\" to_char(" + name.toUpperCase() + ", 'YYYY-MM-DD') " + name.toUpperCase());
				else
					log2.append( "		sqlStr.append(\" " + name.toUpperCase() );
			}
			log2.append( " \"); \n" );
			log2.append( "		sqlStr.append(\" FROM " + req.getParameter("tablename").toUpperCase() + " \");\n\n" );

			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt);  \n\n" );
			log2.append( "		rs = jdfStmt.executeQuery(sqlStr.toString()); \n\n" );

			log2.append( "		" + entityName + " entity = null; \n" );
			log2.append( "		while ( rs.next() ) \n" );
			log2.append( "		{ \n" );
			log2.append( "			entity = new " + entityName + "(); \n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = (String)col.get("name");
				gettype = (String)col.get("gettype");
				type = (String)col.get("type");

				if (type.equals("java.math.BigDecimal"))
					log2.append( "			entity." + name + " = new java.math.BigDecimal(rs.get" + gettype + "(\"" + name.toUpperCase() + "\"));\n" );
				else
					log2.append( "			entity." + name + " = rs.get" + gettype + "(\"" + name.toUpperCase() + "\");\n" );
			}
			log2.append( "			Utility.fixNullAndTrim(entity); \n" );

			if (isHanGeul)
				log2.append( "			getHanGeulField(entity); \n" );
			log2.append( "			list.addElement(entity); \n" );
			log2.append( "		} \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{rs.close();}catch(Exception e){} \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "	return list; \n" );
			log2.append( "} \n\n" );

			//---------------------------------------------------------
			// SELECTCOUNT
			//---------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * SELECT COUNT문 처리 \n" );
			log2.append( " * \n" );
			log2.append( " * @return int \n" );
			log2.append( " */ \n" );
			// selectCount returns COUNT(*) over the whole table, or 0 if no row comes back.
			log2.append( "public int selectCount() throws Exception \n" );
			log2.append( "{ \n" );
			log2.append( "	int count = 0; \n" );
			log2.append( "	java.sql.Statement stmt = null; \n" );
			log2.append( "	java.sql.ResultSet rs = null; \n\n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"SELECT \"); \n" );
			log2.append( "		sqlStr.append(\" COUNT(*) \"); \n" );
			// No space precedes FROM here because the previous append already ends with " COUNT(*)
			// ".
			log2.append( "		sqlStr.append(\"FROM " + req.getParameter("tablename").toUpperCase() + " \");\n\n" );

			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt); \n\n" );
			log2.append( "		rs = jdfStmt.executeQuery(sqlStr.toString()); \n\n" );

			log2.append( "		if ( rs.next() ) \n" );
			log2.append( "		{ \n" );
			log2.append( "			count = rs.getInt(1); \n" );
			log2.append( "		} \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{rs.close();}catch(Exception e){} \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "	return count; \n" );
			log2.append( "} \n\n" );

			//-------------------------------------------------------------
			// INSERT
			//-------------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * INSERT()문 처리 \n" );
			log2.append( " * \n" );
			log2.append( " * @parm " + entityName + " \n" );
			log2.append( " */ \n" );
			log2.append( "public void insert(" + entityName + " entity) throws Exception \n" );
			log2.append( "{ \n" );

			// The conversion runs before any SQL is built, so the inserted values are the
			// converted ones and the caller's entity keeps them afterward.
			if (isHanGeul)
				log2.append( "	setHanGeulField(entity); \n\n" );

			log2.append( "	java.sql.Statement stmt = null; \n\n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"INSERT INTO " + req.getParameter("tablename").toUpperCase() + "(\");\n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = (String)col.get("name");

				if( i != 0 )
					log2.append( ",\");\n" );
				log2.append( "		sqlStr.append(\"" + name.toUpperCase() );
			}
			log2.append( "\"); \n" );
			log2.append( "		sqlStr.append(\") VALUES (\");\n" );

			size = columns.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				name = (String)col.get("name");
				dbtype = (String)col.get("dbtype");

				if( i != 0 )
					log2.append( ",\");\n" );

				if( dbtype.indexOf("NUMBER") != 0 && dbtype.indexOf("DEC") != 0 && dbtype.indexOf("INTEGER") != 0)
				{
					if( dbtype.equals("DATE") && !isDb2)
						log2.append( "		sqlStr.append(\" to_date('\" + entity." + name + "+ \"','YYYY-MM-DD')" );
					else
						log2.append( "		sqlStr.append(\"'\" + entity." + name + " + \"'" );
				}
				else
					log2.append( "		sqlStr.append(entity." +  name + " + \"" );
			}
			log2.append( ")\"); \n\n" );

			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt); \n\n" );
			log2.append( "		int affected = jdfStmt.executeUpdate(sqlStr.toString()); \n\n" );
			// The generated methods require exactly one affected row. Zero rows and more than one
			// row each raise a distinct exception.
			log2.append( "		if ( affected == 0 )     throw new NoAffectedException(\"자료를 처리 할 수 없습니다.\");           \n" );
			log2.append( "		else if ( affected > 1 ) throw new TooManyAffectedException(\"해당하는 자료가 두건 이상이어서 처리 할 수 없습니다.\"); \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "} \n\n" );

			//-------------------------------------------------------------
			// UPDATE
			//-------------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * UPDATE()문 처리 \n" );
			log2.append( " * \n" );
			log2.append( " * @parm " + entityName + " \n" );
			log2.append( " */ \n" );
			log2.append( "public void update(" + entityName + " entity) throws Exception \n" );
			log2.append( "{ \n" );

			if (isHanGeul)
				log2.append( "	setHanGeulField(entity); \n\n" );

			log2.append( "	java.sql.Statement stmt = null; \n\n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"UPDATE " + req.getParameter("tablename").toUpperCase() + " SET \");\n" );

			// SET covers only non-key columns. The first flag replaces the i != 0 test because
			// skipped key columns would otherwise leave a leading comma. pk.contains(col) finds
			// key columns because pk holds these same maps.
			size = columns.size();
			boolean first = true;
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)columns.elementAt(i);
				if( pk.contains(col) )
					continue;
				name = (String)col.get("name");
				dbtype = (String)col.get("dbtype");

				if (first)
					first = false;
				else
					log2.append( ",\");\n" );

				if( dbtype.indexOf("NUMBER") != 0 && dbtype.indexOf("DEC") != 0 && dbtype.indexOf("INTEGER") != 0)
				{
					if( dbtype.equals("DATE") && !isDb2)
						log2.append( "		sqlStr.append(\" " + name.toUpperCase() + " = to_date('\" + entity." + name + " + \"','YYYY-MM-DD')" );
					else
						log2.append( "		sqlStr.append(\" " + name.toUpperCase() + " = '\" + entity." + name + " + \"'" );
				}
				else
					log2.append( "		sqlStr.append(\" " + name.toUpperCase() + " =  \" + entity." +  name + " + \"" );
			}
			log2.append( "\");\n" );

			// The UPDATE WHERE mirrors select's key conditions but reads values from the entity's
			// key fields instead of method parameters.
			size = pk.size();
			if( size > 0 )
			{
				log2.append( "		sqlStr.append(\" WHERE " );
				for( int i = 0; i < size; i++ )
				{
					col = (Hashtable)pk.elementAt(i);
					name = (String)col.get("name");
					dbtype = (String)col.get("dbtype");

					if( i != 0 )
						log2.append("		sqlStr.append(\"   AND " );

					if( dbtype.indexOf("NUMBER") != 0 && dbtype.indexOf("DEC") != 0 )
						log2.append( name.toUpperCase() + " = '\" + entity." + name + " + \"'\"); \n" );
					else
						log2.append( name.toUpperCase() + " = \" + entity." + name + " + \"); \n" );
				}
			}
			log2.append( "\n" );
			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt); \n\n" );
			log2.append( "		int affected = jdfStmt.executeUpdate(sqlStr.toString()); \n\n" );
			log2.append( "		if ( affected == 0 )     throw new NoAffectedException(\"자료를 처리 할 수 없습니다.\");           \n" );
			log2.append( "		else if ( affected > 1 ) throw new TooManyAffectedException(\"해당하는 자료가 두건 이상이어서 처리 할 수 없습니다.\"); \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "} \n\n" );

			//-------------------------------------------------------------
			// DELETE
			//-------------------------------------------------------------
			log2.append( "/** \n" );
			log2.append( " * DELETE()문 처리 \n" );
			log2.append( " * \n" );

			// delete takes the same key parameters as select. Without a primary key it takes none
			// and its statement has no WHERE clause.
			size = pk.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)pk.elementAt(i);
				name = (String)col.get("name");
				type = (String)col.get("type");
				log2.append( " * @param " + name + " " + type + "\n" );
			}

			log2.append( " */\n" );
			log2.append( "public void delete(" );

			size = pk.size();
			for( int i = 0; i < size; i++ )
			{
				col = (Hashtable)pk.elementAt(i);
				name = (String)col.get("name");
				type = (String)col.get("type");

				if( i != 0 )
					log2.append( ", " );
				log2.append( type + " " + name );
			}
			log2.append( ") throws Exception \n" );

			log2.append( "{ \n" );
			log2.append( "	java.sql.Statement stmt = null; \n" );

			log2.append( "	try \n" );
			log2.append( "	{ \n" );
			log2.append( "		stmt = connection.createStatement(); \n\n" );

			log2.append( "		StringBuffer sqlStr = new StringBuffer(); \n\n" );
			log2.append( "		sqlStr.append(\"DELETE FROM " + req.getParameter("tablename").toUpperCase() + " \");\n" );

			size = pk.size();
			if( size > 0 )
			{
				log2.append( "		sqlStr.append(\" WHERE " );
				for( int i = 0; i < size; i++ )
				{
					col = (Hashtable)pk.elementAt(i);
					name = (String)col.get("name");
					dbtype = (String)col.get("dbtype");

					if( i != 0 )
						log2.append("		sqlStr.append(\"   AND " );

					// Same quoting rule as select's WHERE: only NUMBER and DEC prefixes are left
					// unquoted.
					if( dbtype.indexOf("NUMBER") != 0 && dbtype.indexOf("DEC") != 0 )
						log2.append( name.toUpperCase() + " = '\" + " + name + " + \"'\"); \n" );
					else
						log2.append( name.toUpperCase() + " = \" + " + name + " + \"); \n" );
				}
			}

			log2.append( "\n" );

			log2.append( "		JDFStatement jdfStmt = new JDFStatement(this, stmt); \n\n" );
			log2.append( "		int affected = jdfStmt.executeUpdate(sqlStr.toString()); \n\n" );
			log2.append( "		if ( affected == 0 )     throw new NoAffectedException(\"자료를 처리 할 수 없습니다.\");           \n" );
			log2.append( "		else if ( affected > 1 ) throw new TooManyAffectedException(\"해당하는 자료가 두건 이상이어서 처리 할 수 없습니다.\"); \n" );
			log2.append( "	} \n" );
			log2.append( "	finally \n" );
			log2.append( "	{ \n" );
			log2.append( "		try{stmt.close();}catch(Exception e){} \n" );
			log2.append( "	} \n" );
			log2.append( "} \n" );

			log2.append( "}" );

			// Files are written only after both sources are fully built, entity first. If the
			// wrapper file then fails, the entity file has already been written.
			writeFile(savedir, entityName, log.toString());
			writeFile(savedir, dbWrapName, log2.toString());

		}
		catch( FileNotFoundException e)
		{
			// Unlike the generic catch, this path does not return. After the finally block closes
			// the connection, execution falls through to render the form with the generated
			// sources below the alert.
			out.print( "<SCRIPT LANGUAGE='JavaScript'>alert(\"잘못된 경로 ("+escapeHtml(savedir)+")\");</SCRIPT>" );
		}
		catch( Exception ex )
		{
			// For SQLException the alert shows only the vendor error code, not the exception
			// message.
			String msg = ex.toString();

			if (ex instanceof SQLException )
			{
				SQLException sqle = (SQLException)ex;
				msg = "SQLException Error Code : " + sqle.getErrorCode();
			}

			// Shows the message and sends the browser back one page. The return skips the result
			// rendering, but the finally block still closes the connection.
			out.println( "<SCRIPT LANGUAGE='JavaScript'>alert(\"" + escapeHtml(msg) + "\");history.back();</SCRIPT>" );
			out.close();

			return;
		}
		finally
		{
			// Runs on every path, including the early return for a missing cmd, where conn is
			// still null.
			try { if(conn!=null) conn.close(); } catch(Exception e) {}
		}

		// Reached after a successful generation or a bad save directory. The textarea receives the
		// entity source followed by the wrapper source.
		out.println( this.getHtmlResult(req, log.toString() + log2.toString()) );
		out.close();
	}

	private void writeFile(String dir, String filename, String msg) throws IOException
	{
		// Ensures one separator before the file name, so "c:/work" and "c:/work/" both give
		// "c:/work/ORDERSDbEntity.java".
		if (!dir.endsWith("/"))
			dir = dir + "/";

		// false truncates any existing file of the same name. The PrintWriter encodes with the
		// platform default charset, not the page's euc-kr.
		PrintWriter out = new PrintWriter(
						new BufferedOutputStream(
							new FileOutputStream(dir + filename + ".java", false)
						)
					);

		out.print(msg);
		out.close();
		// PrintWriter records write and close failures instead of throwing. Checking after close
		// turns such a failure into an IOException naming the file, which reaches the generic
		// catch as an alert.
		if (out.checkError())
			throw new IOException(dir + filename + ".java");
	}

	/**
	 * 요청 값을 HTML에 그대로 넣지 않도록 특수문자를 치환한다.
	 */
	private static String escapeHtml(String s)
	{
		// A null input comes back as null, not as an empty string.
		if (s == null)
			return null;

		// Replaces the five characters & < > " ' with entities, so a value cannot end a quoted
		// attribute or open a tag. For example, a"b<c becomes a&quot;b&lt;c.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
