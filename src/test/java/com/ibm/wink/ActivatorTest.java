/*
 * Starts an OSGi framework found through ServiceLoader, with its storage under target/osgi cleaned
 * on first init. It installs target/classes as a bundle and starts it. The test then checks that
 * starting the bundle replaced the JAX-RS RuntimeDelegate singleton with Wink's implementation and
 * left the thread's context class loader as it was. The framework is stopped in finally.
 */
package com.ibm.wink;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import javax.ws.rs.ext.RuntimeDelegate;

import org.apache.wink.common.internal.runtime.RuntimeDelegateImpl;
import org.junit.Test;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class ActivatorTest {
	@Test
	public void bundleStartInstallsWinkDelegate() throws Exception {
		RuntimeDelegate before = RuntimeDelegate.getInstance();
		Map<String, String> config = new HashMap<>();
		config.put("org.osgi.framework.storage", "target/osgi");
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		// These packages come from the system bundle, so the bundle's imports resolve against the
		// test's own class path.
		config.put("org.osgi.framework.system.packages.extra",
				"javax.servlet.http,javax.ws.rs.ext,org.apache.wink.common.internal.runtime,org.eclipse.core.runtime");
		// Else Equinox restores it itself.
		config.put("eclipse.bundle.setTCCL", "false");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		// A fresh loader is compared only by identity, so the assertSame below shows that bundle
		// start put this exact loader back.
		ClassLoader tccl = new ClassLoader() {};
		Thread.currentThread().setContextClassLoader(tccl);
		try {
			framework.getBundleContext().installBundle("reference:" + new File("target/classes").toURI()).start();
			// The cast throws if the new delegate is not Wink's RuntimeDelegateImpl.
			assertNotSame(before, (RuntimeDelegateImpl) RuntimeDelegate.getInstance());
			assertSame(tccl, Thread.currentThread().getContextClassLoader());
		} finally {
			framework.stop();
		}
	}
}
