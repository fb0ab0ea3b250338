/*
 * Receives ticks from a MyTimer, letting DhcpTest close its socket.
 */
package weltavia.dhcp;

public interface IMyTimer {
    void onTick(MyTimer timer);
}
