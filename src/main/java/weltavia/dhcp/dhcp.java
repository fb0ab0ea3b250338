/*
 * Registers a plugin named dhcp under number 4102 whose tests are DhcpTest objects built from the
 * given parameters and agent test.
 */
package weltavia.dhcp;

import java.util.Hashtable;

import myspeedserver.rta.AgentTest;
import myspeedserver.rta.RTAPlugin;
import myspeedserver.rta.RTAPluginTest;

public class dhcp extends RTAPlugin {
    @Override
    public String getName() {
        return "dhcp";
    }

    @Override
    public short getNumber() {
        return 4102;
    }

    @Override
    public String getTestName() {
        return "Perform two DHCP requests to a DHCP server";
    }

    @Override
    public RTAPluginTest createTest(Hashtable parameters, AgentTest test) {
        // Each call builds a new test object.
        return new DhcpTest(parameters, test);
    }
}
