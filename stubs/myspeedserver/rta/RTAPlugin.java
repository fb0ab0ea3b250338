// Stand-in for the host program's plugin base class.
package myspeedserver.rta;

import java.util.Hashtable;

public abstract class RTAPlugin {
    public abstract String getName();

    public abstract short getNumber();

    public abstract String getTestName();

    public abstract RTAPluginTest createTest(Hashtable parameters, AgentTest test);
}
