// Stand-in for the host program's record of a test run; main plays the host.
package myspeedserver.rta;

import java.util.Hashtable;

public class AgentTest {
    public Hashtable results = new Hashtable();

    public void addResult(String name, Object value) {
        results.put(name, value);
    }

    public static void main(String[] args) throws Exception {
        RTAPlugin plugin = (RTAPlugin) Class.forName(args[0]).newInstance();
        Hashtable parameters = new Hashtable();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            parameters.put(pair[0], pair[1]);
        }
        AgentTest test = new AgentTest();
        plugin.createTest(parameters, test).run();
        System.out.println(plugin.getNumber() + " " + plugin.getName() + ": " + plugin.getTestName() + " " + test.results);
    }
}
