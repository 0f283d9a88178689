// Stands in for the lock's server that the pairing relay (UdpProxyClient) forwards the lock's frames to over
// UDP; the real one is out of reach. Listens on 127.0.0.1 and points the app at itself through the system
// properties udp.proxy.host / udp.proxy.port.
package com.eltanex.host.lock;

import com.eltanex.tools.app.bluetooth.struct.EnumChannelType;
import com.eltanex.tools.app.bluetooth.struct.Header;
import com.eltanex.tools.app.bluetooth.struct.Message;
import com.eltanex.tools.app.bluetooth.utils.MessageDecoder;
import com.eltanex.tools.app.bluetooth.utils.Utils;
import com.eltanex.tools.app.jni.CodeAndDecode;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads every datagram as one lock frame under the lock's key and keeps it. It answers a lock's
 * check-in (0x0B) with an open-door request for its user's UID on channel 0x85 (a remote open),
 * sent back to where the frame came from; the relay writes it to the lock. Other frames (the
 * lock's open-door result) are kept, not answered.
 */
public final class UdpPeer implements AutoCloseable {
    /** Decoded frames it received, in order. */
    public final List<Message> received = new CopyOnWriteArrayList<>();
    private final String keyHex;
    private final String uidHex;
    private final DatagramSocket socket;
    private String previousHost;
    private String previousPort;

    private UdpPeer(String keyHex, String uidHex) throws Exception {
        this.keyHex = keyHex;
        this.uidHex = uidHex;
        // Port 0 lets the system pick a free port, which startForApp then writes into
        // udp.proxy.port.
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "udp-peer");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Starts the peer on 127.0.0.1 and sets udp.proxy.host / udp.proxy.port for the app; close()
     * puts back the values they had.
     */
    public static UdpPeer startForApp(String keyHex, String uidHex) throws Exception {
        UdpPeer peer = new UdpPeer(keyHex, uidHex);
        peer.previousHost = System.getProperty("udp.proxy.host");
        peer.previousPort = System.getProperty("udp.proxy.port");
        // Set only after the receiving thread has started, so the app must read these properties
        // after startForApp returns.
        System.setProperty("udp.proxy.host", "127.0.0.1");
        System.setProperty("udp.proxy.port", String.valueOf(peer.socket.getLocalPort()));
        return peer;
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                Message message = MessageDecoder.decode(frame, keyHex);
                received.add(message);
                // Every check-in is answered with an open-door request, whoever sent it; a frame
                // that fails to decode lands in the catch and gets no answer.
                if (message.getBody()[0] == 0x0B) {
                    byte[] answer = openDoorRequest(message.getHeader().getMac());
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (Exception e) {
                // close() makes the blocked receive throw; the isClosed check keeps that expected
                // exception quiet and ends the loop.
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 07 | UID(8) | 02 | time(4) | 00 00, enciphered, on channel 0x85. */
    private byte[] openDoorRequest(byte[] mac) {
        byte[] body = ByteBuffer.allocate(16).put((byte) 0x07).put(Utils.hexStr2Bytes(uidHex)).put((byte) 0x02)
                .put(Utils.getTimestampBytes(System.currentTimeMillis() / 1000)).array();
        Header header = new Header();
        header.setChannelType(EnumChannelType.REQ_NB);
        header.setMac(mac);
        Message message = new Message();
        message.setHeader(header);
        message.setBody(new CodeAndDecode().aesEcode(body, Utils.hexStr2Bytes(keyHex)));
        return message.buildDataWithCode();
    }

    @Override
    public void close() {
        socket.close();
        restore("udp.proxy.host", previousHost);
        restore("udp.proxy.port", previousPort);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
