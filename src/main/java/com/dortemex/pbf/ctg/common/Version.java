package com.dortemex.pbf.ctg.common;

/**
 * <class name="Version" type="public">
 * <summary>
 * <info> The com.dortemex.pbf.ctg.common.Version class handles version information.
 * </info>
 * </summary>
 */

public class Version {

/**
 * Returned as is by getVersion(); there is no setter.
 */
private static String version = "1.0";

/**
 *  getVersion()
 *< summary> 
 *<info> This methods returns a string of the current version.
 *
 *@returns a version string.
 *</info>
 */
public static String getVersion() {
	return version;
}
}
