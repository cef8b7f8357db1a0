/*
 * Before each JUnit test, reads the app's id and key, starts a StandInServer and points a
 * DefaultGdClient at it; after each test, the server is stopped.
 */
package com.alibaba.akan.client;

import com.alibaba.akan.stub.StandInServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server on a free port for each test, and a client with the app of
 * stubs/app.properties.
 */
public abstract class StandInTestBase {
    protected StandInServer server;
    protected String serverAddr;
    protected String appId;
    protected String appKey;
    protected DefaultGdClient client;

    @Before
    public void startStandIn() throws Exception {
        Properties app = new Properties();
        try (InputStream in = new FileInputStream("stubs/app.properties")) {
            app.load(in);
        }
        // The server reads this same file, so the client and the server use one appKey.
        appId = app.getProperty("appId");
        appKey = app.getProperty("appKey");
        server = new StandInServer(0, "stubs/directory.json");
        // The port is read back from the server because port 0 lets it bind any free one.
        serverAddr = "http://127.0.0.1:" + server.getPort();
        client = new DefaultGdClient(serverAddr, appId, appKey);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }
}
