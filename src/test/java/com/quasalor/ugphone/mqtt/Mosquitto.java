/*
 * Starts a mosquitto process from a generated config in a temporary directory and blocks until its
 * port accepts connections, so callers can use url() as soon as the constructor returns. close()
 * stops the process and deletes the directory, and the constructor also calls it when start-up
 * fails.
 */
package com.quasalor.ugphone.mqtt;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Debian's mosquitto broker on a free loopback port, run as a child process for one test. */
final class Mosquitto implements AutoCloseable {
    final int port;
    private final Process process;
    private final File dir;

    Mosquitto() throws IOException, InterruptedException {
        // Binding port 0 makes the system pick a free loopback port; the socket is closed right
        // away so mosquitto can bind the same number.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        dir = Files.createTempDirectory("mosquitto").toFile();
        File conf = new File(dir, "mosquitto.conf");
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                .getBytes(StandardCharsets.UTF_8));
        // Uses the Debian path when it is executable, and otherwise relies on the PATH lookup.
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder(exe, "-c", conf.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
        // Tries a connect every 50 ms for up to 10 s; if the process dies or time runs out, the
        // broker's log goes into the exception.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    close();
                    throw new IOException("mosquitto did not start: "
                            + new String(Files.readAllBytes(new File(dir, "log").toPath()), StandardCharsets.UTF_8));
                }
                Thread.sleep(50);
            }
        }
    }

    String url() {
        return "tcp://127.0.0.1:" + port;
    }

    @Override
    public void close() {
        // waitFor makes sure the process has exited before its files are removed; an interrupt is
        // flagged again rather than dropped.
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        File[] files = dir.listFiles();
        // The directory holds only files, one level deep, so deleting them first lets the
        // directory itself be removed.
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }
}
