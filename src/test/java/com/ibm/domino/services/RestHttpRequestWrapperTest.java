/*
 * Checks how RestHttpRequestWrapper derives its context path. When the container's path ends in
 * .nsf, it takes the request URI up to that segment, keeping the URI's own case and encoding.
 */
package com.ibm.domino.services;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class RestHttpRequestWrapperTest {
	private String contextPath(String contextPath, String uri) {
		// The proxy returns the given context path for getContextPath and the URI string for every
		// other call, getRequestURI included.
		Object request = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> method.getName().equals("getContextPath") ? contextPath : uri);
		return new RestHttpRequestWrapper((HttpServletRequest) request).getContextPath();
	}

	@Test
	public void contextPathEndsAtNsf() {
		// The container gives the decoded "/my db.nsf", but the result is the raw URI prefix
		// "/my%20db.NSF".
		assertEquals("/my%20db.NSF", contextPath("/my db.nsf", "/my%20db.NSF/api/data"));
		assertEquals("/db.nsf", contextPath("/db.nsf", "/db.nsf/api"));
		assertEquals("/app", contextPath("/app", "/other/api"));
		assertEquals("", contextPath("", "/db.nsf/api"));
	}
}
