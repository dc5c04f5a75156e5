// Stand-in for the server's StringUtil.
package com.ibm.commons.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
