package com.dortemex.pbf.ejb;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.ConfigurationException;

/**
 * JNDI. 내부에 구성되어야 하는 환경변수들을 담고 있다.
 */
public class JNDIInfo {
    /**
     * 타 프로젝트와의 연결을 속성 파일로 관리하기 위한 속성들
     */
    private static Properties info = null;
    /**
     * 속성들이 담겨 있는 실제 파일 
     */
    private static File file = null;
    /**
     * JNDIInfo 가 로딩된 최종 수정 시간
     */
    private static long pbf_last_modified = 0;
    
    /**
     * All state is static; an instance holds nothing.
     */
    public JNDIInfo() throws ConfigurationException {
    }
    public static String getEJBHomeName(String bindName) throws JNDILookUpNameNotFoundException, ConfigurationException {
        //처음 호출되었거나 파일이 수정되었으면 다시 로딩한다.
        if ((info==null)||(pbf_last_modified!=file.lastModified())){
            initialize();
            pbf_last_modified=file.lastModified();
        }
        
        // Keys in the file are the bind names callers pass in.
        String result=info.getProperty(bindName);

        // Blank or whitespace-only values count as missing; a found value is returned untrimmed.
        if ((result == null)||(result.trim().equals("")))
            throw new JNDILookUpNameNotFoundException("JNDI LOOKUP NAME [ "+bindName+" ] 을 찾을 수 없습니다.");
        return result;
    }
    /**
     * PBFConfig 파일을 읽어서 메모리에 로드하는 기타 후속처리
     * 
     * @throws ConfigurationException
     */
    public static void initialize() throws ConfigurationException{
        Config conf = new Configuration();
        // info is replaced before reading, so a failed load leaves it empty rather than holding
        // the previous values.
        info = new Properties();
        try{
            // The file path comes from the config key org.jsn.jdf.config.pbf.file.
            file = new File(conf.get("org.jsn.jdf.config.pbf.file"));
            FileInputStream fin = new FileInputStream(file);
            info.load(fin);
            fin.close();
        }catch(Exception e){
            // Only the message is kept, not the original exception.
            throw new ConfigurationException(e.getMessage());
        }
    }
}
