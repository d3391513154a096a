// Stand-in for the PC's file receiver: takes the files the TV sends (AppUtils.sendFile) on a port.
//
// java stubs/FileReceiver.java FOLDER [PORT]    (PORT is 9512 unless given)
// Each connection carries one file: name length (4 bytes LE), name (UTF-8), size (8 bytes LE; 0
// when the TV did not know it), content up to the end of the stream. The file is saved into
// FOLDER under its name; its name and size are printed.

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class FileReceiver {
    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        folder.mkdirs();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 9512;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("listening on " + port + ", saving into " + folder);
            while (true) {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    byte[] name = new byte[Integer.reverseBytes(in.readInt())];
                    in.readFully(name);
                    long size = Long.reverseBytes(in.readLong());
                    // Only the last part of the name is used, so the file stays inside FOLDER.
                    File file = new File(folder, new File(new String(name, StandardCharsets.UTF_8)).getName());
                    long got = 0;
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[32768];
                        for (int n; (n = in.read(buf)) > 0; got += n) {
                            out.write(buf, 0, n);
                        }
                    }
                    System.out.println(file.getName() + " " + got + " bytes" + (got == size ? "" : " (header said " + size + ")"));
                } catch (Exception e) {
                    System.out.println("receive failed: " + e);
                }
            }
        }
    }
}
