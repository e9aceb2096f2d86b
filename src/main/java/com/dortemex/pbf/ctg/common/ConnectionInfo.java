package com.dortemex.pbf.ctg.common;

/**
 * <class name="ConnectionInfo" type="interface">
 * <summary>
 * <info> Marker interface for the protocol specific connection information
 *        passed to a Communication.
 * </info>
 * </summary>
 */
public interface ConnectionInfo
{

}
