package weltavia.dhcp;

import static org.junit.Assert.assertNotNull;

import java.util.Hashtable;

import org.junit.Test;

import myspeedserver.rta.AgentTest;

public class dhcpTest {
    @Test
    public void performsTwoRequests() throws Exception {
        Process server = Runtime.getRuntime().exec("dnsmasq -d -p0 -ilo -F127.0.0.50,127.0.0.60 -ltarget/leases");
        Hashtable parameters = new Hashtable();
        parameters.put("server", "127.0.0.1");
        AgentTest test = new AgentTest();
        try {
            // Gives dnsmasq time to start listening.
            Thread.sleep(1000);
            new dhcp().createTest(parameters, test).run();
        }
        finally {
            // Waiting for exit frees the port before assertions.
            server.destroy();
            server.waitFor();
        }
        assertNotNull(test.results.get("ack"));
    }
}
