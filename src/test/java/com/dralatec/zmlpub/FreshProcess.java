package com.dralatec.zmlpub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, so that the game's static state starts fresh, as in the
 * new process a device gives every launch (Zhumolu.onDestroy kills its process).
 */
public class FreshProcess extends RobolectricTestRunner {

	public FreshProcess(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("fresh." + method.getDeclaringClass().getName() + "." + method.getName()).build();
	}
}
