// Stand-in for the server's settings, read from system properties.
package com.ibm.domino.osgi.core.context;

public class ContextInfo {
	public static String getEnvironmentString(String name) {
		return System.getProperty(name);
	}
}
