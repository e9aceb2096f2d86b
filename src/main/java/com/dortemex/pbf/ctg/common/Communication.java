package com.dortemex.pbf.ctg.common;

import com.dortemex.pbf.ctg.struct.CommareaObject;

import java.io.IOException;

/**
 * Contract for a connector to a host program. A caller sets the connection information, then calls
 * invoke() with a request and a response commarea. Depending on the implementation, invoke() may
 * open the connection itself. After a call, the three timing getters describe that call.
 * Implementations are created by CommunicationManager and need a public no-argument constructor.
 * setConnectionInfo() takes the protocol-specific ConnectionInfo for that implementation. Checked
 * failures are JCException or IOException; missing connection information may surface as an
 * unchecked exception instead.
 */
public interface Communication {
	
    /**
     *  connect()
     *< summary> 
     *<info> Opens the connection described by the connection information.
     *
     *@exception JCException when no connection could be established.
     *</info>
     */
	public void connect() throws JCException, IOException;
	
    /**
     *  disconnect()
     *< summary> 
     *<info> Closes the connection.
     *
     *@exception java.io.IOException when closing the connection fails.
     *</info>
     */
    public void disconnect() throws IOException;
    
    /**
     * getInvokeTime()
     * <summary>
     * <info> This method returns the invoke time of the last invocation.
     *
     * @returns invoke time.
     *</info> 
     */
    public long getInvokeTime();
    
    /**
     * getNetworkTime()
     * <summary>
     * <info> This method returns the network transmission time of the last invocation.
     *
     * @returns network transmission time.
     *</info> 
     */
    public long getNetworkTime();
    
    /**
     * getServerTime()
     * <summary>
     * <info> This method returns the server processing time of the last invocation.
     *
     * @returns server processing time.
     *</info> 
     */
    public long getServerTime();
    
    /**
     *  invoke()
     *< summary> 
     *<info> Invokes the program of the given commarea.
     *
     *@param commarea  the commarea to be sent and then returned.
     *
     *@param commareaLen  specifies the length of the commarea.
     *
     *@param switchType implementation specific.
     *
     *@exception JCException handles any exception in invoking the connector.
     *</info>
     */
    public void invoke(CommareaObject commarea, int commareaLen, int switchType)
	throws JCException, IOException;
    
    /**
     *  invoke()
     *< summary> 
     *<info> Invokes the program of the sent commarea.
     *
     *@param commareaObject  the sent commarea.
     *
     *@param commareaObjectResp  the returned commarea.
     *
     *@exception JCException handles any exception in invoking the connector.
     *</info>
     */
    public void invoke(CommareaObject commareaObject, CommareaObject commareaObjectResp)
	throws JCException, IOException;
    
    /**
     *  invoke()
     *< summary> 
     *<info> Invokes the program of the sent commarea.
     *
     *@param commareaObject  the sent commarea.
     *
     *@param commareaObjectResp  the returned commarea.
     *
     *@param commareaLen  the number of bytes of the sent commarea.
     *
     *@exception JCException handles any exception in invoking the connector.
     *</info>
     */
    public void invoke(CommareaObject commareaObject, CommareaObject commareaObjectResp, int commareaLen)
	throws JCException, IOException;
    
    /**
     *  setConnectionInfo()
     *< summary> 
     *<info> Assigns the connection information used when connecting.
     *
     *@param connectionInfo the connection info of the connection.
     *</info>
     */
    public void setConnectionInfo(ConnectionInfo connectionInfo);
    
    
    /**
     *  setLtermName()
     *< summary> 
     *<info> Sets the terminal name in context.
     *
     *@param terminalname identifies the name of the terminal.
     *</info>
     */
    public void setLtermName(String terminalname);
}
