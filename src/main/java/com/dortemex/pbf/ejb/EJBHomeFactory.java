package com.dortemex.pbf.ejb;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * EJB Home Interface 의 반복 사용을 방지하기 위함...
 * 
 * Home Interface Java Class 별로 처음 조회된 결과를 보관해 두었다가 그대로 리턴하고,
 * 조회 중 에러가 나면 null 을 리턴한다.
 */
public class EJBHomeFactory {
    private Hashtable ejbHomes = new Hashtable();
    private InitialContext ctx;

    public EJBHomeFactory() {
    }
    
    public Object lookUpHome(String bindName, Class homeClass){
        try {
            // The cache key is homeClass only, so a later call with another bindName for an
            // already cached class returns the earlier home.
            if (ejbHomes.containsKey(homeClass)) {
                return ejbHomes.get(homeClass);
            }
            InitialContext initial = new InitialContext();
            Object object = initial.lookup(bindName);
            object = PortableRemoteObject.narrow( object, homeClass);
            ejbHomes.put(homeClass, object);
            return object;
        }catch(Exception e){
            System.out.println(e.toString());
            // A failed lookup adds no cache entry, so the next call retries it.
            return null;
        }
    }
}
