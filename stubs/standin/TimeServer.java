package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Stand-in for the NTP time server (1.us.pool.ntp.org), which can't be reached here: answers NTP
 * requests on 127.0.0.1:123 with this machine's clock.
 */
public class TimeServer implements Closeable {
    private static final long OFFSET_1900_TO_1970 = 2208988800L;
    private final DatagramSocket socket;

    public TimeServer() throws IOException {
        socket = new DatagramSocket(123, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "TimeServer");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        byte[] request = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(request, request.length);
                socket.receive(packet);
                long received = System.currentTimeMillis();
                // Unlike a real NTP server, this leaves the reference ID, reference timestamp,
                // precision, root delay and dispersion all zero.
                byte[] answer = new byte[48];
                answer[0] = (byte) ((request[0] & 0x38) | 4); // the client's version, mode server
                answer[1] = 1; // stratum: a primary clock
                System.arraycopy(request, 40, answer, 24, 8); // originate: the client's transmit time
                writeTimeStamp(answer, 32, received);
                writeTimeStamp(answer, 40, System.currentTimeMillis());
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** NTP time: seconds since 1900 and a binary fraction */
    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = ((time % 1000L) << 32) / 1000L;
        ByteBuffer.wrap(buffer, offset, 8).putLong(seconds << 32 | fraction);
    }

    @Override
    public void close() {
        socket.close();
    }
}
