package unnamed;

/**
 * Receives each frame of the control connection on the main thread: the opcode (Integer), the
 * frame's running number on the connection (Integer), the payload length (Integer) and the payload
 * (byte[], without the opcode byte).
 */
public interface PacketListener {
    Object onPacket(Object opcode, Object id, Object extra, Object payload);
}
