/*
 * Runs a DHCP discover then request against the "server" host and records each reply's time in
 * milliseconds. The socket is shared: run opens it, request uses it, and onTick closes it so a
 * blocked receive throws when the 5000 ms MyTimer fires.
 */
package weltavia.dhcp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Hashtable;

import myspeedserver.rta.AgentTest;
import myspeedserver.rta.RTAPluginTest;

public class DhcpTest extends RTAPluginTest implements IMyTimer {
    private Hashtable parameters;
    private AgentTest test;
    private DatagramSocket socket;

    public DhcpTest(Hashtable parameters, AgentTest test) {
        this.parameters = parameters;
        this.test = test;
    }

    public void onTick(MyTimer timer) {
        socket.close();
    }

    public void run() throws Exception {
        InetAddress server = InetAddress.getByName((String) parameters.get("server"));
        socket = new DatagramSocket(68);
        MyTimer timer = new MyTimer(this, 5000);
        try {
            // The inner DISCOVER (type 1) returns the offer that the outer REQUEST (type 3) copies
            // from.
            request(server, 3, request(server, 1, null));
        }
        finally {
            timer.cancel();
            socket.close();
        }
    }

    private byte[] request(InetAddress server, int type, byte[] offer) throws Exception {
        ByteBuffer out = ByteBuffer.allocate(300);
        // Op 1, Ethernet length 6, transaction id 0x41024102 and the broadcast flag. The absolute
        // put fills chaddr without moving position, and 236 skips the zeroed fields to the magic
        // cookie.
        out.put(new byte[] {1, 1, 6, 0}).putInt(0x41024102).putInt(0x8000).putInt(28, 0x02004102).position(236);
        out.putInt(0x63825363).put(new byte[] {53, 1, (byte) type});
        if (offer != null) {
            // Option 50 asks for the offered yiaddr at offset 16. The 6 bytes from two before
            // option 54's value copy its code, length and 4-byte server identifier.
            out.put(new byte[] {50, 4}).put(offer, 16, 4).put(offer, option(offer, 54) - 2, 6);
        }
        out.put((byte) 255);
        long start = System.currentTimeMillis();
        socket.send(new DatagramPacket(out.array(), out.capacity(), server, 67));
        byte[] reply = new byte[1500];
        do {
            socket.receive(new DatagramPacket(reply, reply.length));
        } while (ByteBuffer.wrap(reply).getInt(4) != 0x41024102);
        if (reply[option(reply, 53)] == 6) {
            throw new Exception("DHCPNAK");
        }
        test.addResult(type == 1 ? "offer" : "ack", System.currentTimeMillis() - start);
        return reply;
    }

    private static int option(byte[] reply, int code) {
        int i = 240;
        while (reply[i] != code && reply[i] != -1) {
            // Pad bytes (0) advance one byte, and other options skip code, length and value. For
            // example, 53,1,2 then 54 at 240 stops at 243 and returns 245.
            i += reply[i] == 0 ? 1 : (reply[i + 1] & 255) + 2;
        }
        return i + 2;
    }
}
