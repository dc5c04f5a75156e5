package com.ibm.wink;

import javax.ws.rs.ext.RuntimeDelegate;

import org.apache.wink.common.internal.runtime.RuntimeDelegateImpl;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {
	@Override
	public void start(BundleContext context) throws Exception {
		// Install Wink's runtime delegate while the RuntimeDelegate class
		// loader is the context class loader, then restore the original one.
		ClassLoader tccl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(RuntimeDelegate.class.getClassLoader());
		try {
			RuntimeDelegate.setInstance(new RuntimeDelegateImpl());
		} finally {
			// Restoring in finally keeps a failure in setInstance from leaving this thread on the
			// RuntimeDelegate class loader; the exception still propagates.
			Thread.currentThread().setContextClassLoader(tccl);
		}

		super.start(context);
	}
}
