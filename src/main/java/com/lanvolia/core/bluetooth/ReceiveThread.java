/*
 * Owns a connected socket. Its thread reads newline-terminated text and reports it to a
 * MessageCallback, while write is called from other threads to send bytes on the same socket. Both
 * streams are taken in the constructor. cancel interrupts the thread and closes the streams and
 * socket, which ends the blocking read.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.lanvolia.core.codec.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class ReceiveThread extends WorkerThread {

    private BluetoothSocket socket;
    private BluetoothDevice device;
    private OutputStream outputStream;
    private BufferedReader reader;

    /**
     * If a stream cannot be obtained, the error is only logged and the stream fields not yet set
     * stay null.
     */
    public ReceiveThread(BluetoothDevice device, BluetoothSocket socket) {
        this.device = device;
        this.socket = socket;
        try {
            this.outputStream = this.socket.getOutputStream();
            // Decodes with the default charset; readLine splits on \n, \r or \r\n and strips the
            // terminator.
            this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
        } catch (IOException e) {
            Log.d(BluetoothController.TAG, "Unable to start receiver thread");
        }
    }

    /**
     * readLine() blocks. Empty lines are dropped; end of stream reports connection loss and ends the
     * loop. After an IOException the loop exits only
     * if the thread has been interrupted.
     */
    protected void listen(MessageCallback callback) {
        while (!isInterrupted()) {
            try {
                if (reader != null) {
                    String message = reader.readLine();
                    if (message == null) {
                        Log.d(BluetoothController.TAG, "Connection lost");
                        callback.onConnectionLost(device);
                        break;
                    }
                    if (!StringUtils.isEmpty(message))
                        callback.onMessage(device, message);
                }
            } catch (IOException e) {
                Log.d(BluetoothController.TAG, "Connection lost");
                callback.onConnectionLost(device);
            }
        }
    }

    /**
     * Called from the controller's thread, not from the reading thread; the bytes go straight to
     * the socket stream without a flush.
     */
    public void write(byte[] content) throws IOException {
        this.outputStream.write(content);
    }

    @Override
    protected void onCancel() {
        try {
            // Runs on the caller's thread. Interrupting first means that when closing below makes
            // readLine fail, the loop sees the flag and exits instead of reading again.
            interrupt();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    Log.d(BluetoothController.TAG, "Unable to flush output stream");
                }
                outputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
            socket.close();
        } catch (IOException e) {
            Log.d(BluetoothController.TAG, "Unable to cancel receiver thread");
        }
    }

    @Override
    protected void process(WorkerArg task) {
        listen((MessageCallback) task);
    }

}
