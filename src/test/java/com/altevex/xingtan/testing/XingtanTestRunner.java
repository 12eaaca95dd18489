package com.altevex.xingtan.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.backend.BackendServer;

/**
 * Robolectric runner that starts the backend stand-in before the first application is created, so the
 * "xingtan.api" property is set before ConsumerApplication picks its environment. The stand-in is kept out
 * of the sandbox class loader: tests and the server share one copy of its state.
 */
public class XingtanTestRunner extends RobolectricTestRunner {

    public XingtanTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            BackendServer.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.backend")
                .build();
    }
}
