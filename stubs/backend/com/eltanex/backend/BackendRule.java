package com.eltanex.backend;

import org.junit.rules.ExternalResource;

/** The stand-in server for one test: started before, stopped after, the app pointed at it. */
public class BackendRule extends ExternalResource {
    /** The running server. */
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.startForApp();
    }

    @Override
    protected void after() {
        backend.stop();
    }
}
