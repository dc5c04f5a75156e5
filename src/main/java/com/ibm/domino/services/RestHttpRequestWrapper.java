/*
 * Wraps a servlet request so that getContextPath can replace the container's context path with the
 * request URI prefix ending in ".nsf" when the URI does not start with that context path. A
 * setting of "1" for RestUseDecodedContextPath turns the replacement off; it is read once and
 * cached in a static field.
 */
package com.ibm.domino.services;

import com.ibm.commons.util.StringUtil;
import com.ibm.domino.osgi.core.context.ContextInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class RestHttpRequestWrapper extends HttpServletRequestWrapper {
	/**
	 * Stays null until the first useDecodedPath call stores the setting.
	 */
	private static Boolean s_useDecodedPath = null;

	public RestHttpRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	@Override
	public String getContextPath() {

		// When the request URI does not start with the context path, use the
		// request URI up to and including ".nsf" as the context path instead.
		String requestURI = getRequestURI();
		String contextPath = super.getContextPath();

		if (!StringUtil.isEmpty(contextPath) && !StringUtil.isEmpty(requestURI)
				&& !requestURI.startsWith(contextPath) && !useDecodedPath()) {
			// The lowercase search matches ".NSF" too, while the substring keeps the original
			// case; "/db.NSF/api" yields "/db.NSF".
			int i = requestURI.toLowerCase().indexOf(".nsf");
			if (i != -1) {
				String tempPath = requestURI.substring(0, i + 4);
				if (!StringUtil.isEmpty(tempPath)) {
					contextPath = tempPath;
				}
			}
		}
		return contextPath;
	}

	private boolean useDecodedPath() {
		if (null == s_useDecodedPath) {
			String useDecoded = ContextInfo.getEnvironmentString("RestUseDecodedContextPath");
			// Any value other than "1", including null, caches false.
			if ("1".equals(useDecoded)) {
				s_useDecodedPath = new Boolean(true);
			} else {
				s_useDecodedPath = new Boolean(false);
			}
		}
		return s_useDecodedPath;
	}
}
