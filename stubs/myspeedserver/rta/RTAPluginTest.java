// Stand-in for the host program's test base class; a throw from run() fails it.
package myspeedserver.rta;

public abstract class RTAPluginTest {
    public abstract void run() throws Exception;
}
