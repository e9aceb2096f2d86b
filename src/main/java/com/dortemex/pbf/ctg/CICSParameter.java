package com.dortemex.pbf.ctg;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.ConfigurationException;
import org.jsn.jdf.Logger;

public class CICSParameter 
{
	/**
	* 운영중인 Gateway의 IP
	*/
	public static String GATEWAY_IP;

	/**
	* 운영중인 Gateway의 Port
	*/
	public static int GATEWAY_DEFAULT_PORT;
	/**
	* 운영중인 Gateway의 Back-up Port
	*/
	public static int[] GATEWAY_BACKUP_PORT = {
			2006,
			2007
	};
	/**
	* 운영중인 Gateway의 SO Time Out
	*/
	public static short GATEWAY_SO_TIMEOUT = 200;
	/**
	* ParameterFile의 최종 수정 시간
	*/
	private static long last_modified = 0;
	/**
	* CICS Server의 시간을 요청한다.
	*/
	public static boolean CICS_TIME;
	public static boolean CICS_TEST;
	public static String CICS_ID;
	public static String CICS_USER_ID;
	public static String CICS_PASSWORD;

	private static Config info = null;
	
	/**
	* 외부에서 변경된 정보를 위해 Configuration Parameter를 갱신 한다.<br>
	* 대부분 메소드 내부에서 호출하여 자동으로 갱신하나 외부에서 호출해 줄 수도 있다.
	*/
	public static void getParameters() 
	{
		// The Configuration is created once and re-read on every call.
		try {
			if(info == null) info = new Configuration();
			
			// Fields are assigned in order, so if one key fails, the fields above it are updated
			// and the rest keep their earlier values.
			GATEWAY_IP             = info.getString ("org.jsn.jdf.cics.gateway_ip");
			GATEWAY_DEFAULT_PORT   = info.getInt    ("org.jsn.jdf.cics.gateway_default_port");
			CICS_TIME              = info.getBoolean("org.jsn.jdf.cics.cics_time");
			CICS_TEST              = info.getBoolean("org.jsn.jdf.cics.cics_test");
			CICS_ID                = info.getString ("org.jsn.jdf.cics.cics_id");
			CICS_USER_ID           = info.getString ("org.jsn.jdf.cics.cics_user_id");
			CICS_PASSWORD          = info.getString ("org.jsn.jdf.cics.cics_passsword_id");
		} catch(ConfigurationException e) {
			Logger.sys.println(e.getMessage());
		}
	}

	public static void setHost() {
	}

	/**
	 * Overrides the gateway address until the next getParameters call reloads it.
	 */
	public static void setHost(String ip) {
		GATEWAY_IP = ip;
	}
}
