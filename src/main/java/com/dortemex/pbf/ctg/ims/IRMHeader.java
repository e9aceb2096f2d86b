package com.dortemex.pbf.ctg.ims;

import com.dortemex.pbf.ctg.struct.Commarea;
import com.dortemex.pbf.ctg.struct.CommareaBinary;
import com.dortemex.pbf.ctg.struct.CommareaObject;
import com.dortemex.pbf.ctg.struct.CommareaString;
import com.dortemex.pbf.ctg.struct.CommareaStruct;

/**
 * <class name="IRMHeader" type="public">
 * <summary>
 * <info> The com.dortemex.pbf.ctg.ims.IRMHeader class provides the header sent ahead of
 *        the IMS commarea.
 *
 *  <col m="method">createCommarea()</col>
 * </info>
 * </summary>
 */
public class IRMHeader extends CommareaObject {

	/**
	 * Builds the 84-byte request header (last field at offset 76, 8 bytes long). Field order is
	 * the byte order on the wire. initHeader() derives LLLL and LL from the total length, so
	 * adding or resizing a field changes both values and every offset listed after it. String
	 * fields are set by name in IMSCommunication, so renaming a field requires matching changes
	 * there.
	 */
	protected Commarea createCommarea() {

		return new CommareaStruct.Spec("IRMHeader", new Commarea.Spec[] {

		// BYTE#	ATTRIBUTE
		//        0        LLLL        4 bytes  total length

		new CommareaBinary.Spec("LLLL", 4),

		//        4        LL        2 bytes  header length

		new CommareaBinary.Spec("LL", 2),

		//        6        ZZ        2 bytes    

		new CommareaBinary.Spec("ZZ", 2),

		//        8        IDENTIFIER        8 bytes

		new CommareaString.Spec("IDENTIFIER", 8),

		//        16        EXTRA        4 bytes

		new CommareaBinary.Spec("EXTRA", 4),

		//        20        RESV        4 bytes    

		new CommareaBinary.Spec("RESV", 4),

		//        24        CLIENT_ID        8 bytes client id

		new CommareaString.Spec("CLIENT_ID", 8),

		//        32        MFS_MODE        1 byte binary       

		new CommareaBinary.Spec("MFS_MODE", 1),

		//        33        COMMIT_MODE        1 byte binary       

		new CommareaBinary.Spec("COMMIT_MODE", 1),

		//        34        SYNC_LEVEL        1 byte binary       

		new CommareaBinary.Spec("SYNC_LEVEL", 1),

		//        35        NAD        1 byte       

		new CommareaString.Spec("NAD", 1),

		//        36        TXN_CODE        8 bytes transaction code

		new CommareaString.Spec("TXN_CODE", 8),

		//        44        DATASTORE_ID        8 bytes datastore_id

		new CommareaString.Spec("DATASTORE_ID", 8),

		//        52        LTERM_NAME        8 bytes ltermname

		new CommareaString.Spec("LTERM_NAME", 8),

		//        60        RACF_ID        8 bytes RACF user id

		new CommareaString.Spec("RACF_ID", 8),

		//        68        RACF_GROUP        8 bytes RACF group name

		new CommareaString.Spec("RACF_GROUP", 8),

		//        76        PASSWORD        8 bytes RACF password

		new CommareaString.Spec("PASSWORD", 8),

	})
		.create();
	}
}
