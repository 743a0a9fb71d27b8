/*
 * Singleton Bluetooth controller for readers whose names start with "RFD8500": it filters
 * discovered and bonded devices by that name, sends commands as encoded text, and fans decoded
 * replies out to registered listeners. On connect it records a DeviceConnection, adds a one-shot
 * relay listener and sends the init command list. The first onConfigChanged removes the relay,
 * starts pinging every minute, and reports the connection and onReady on the main thread. A
 * disconnect or a lost connection notifies listeners, clears the connection and stops the ping
 * timer.
 */
package com.lanvolia.handheld.device2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lanvolia.core.bluetooth.BluetoothController;
import com.lanvolia.core.bluetooth.BluetoothListener;
import com.lanvolia.core.bluetooth.DeviceFoundCallback;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.device.command.DeviceCommand;
import com.lanvolia.handheld.device.command.FlagsCommand;
import com.lanvolia.handheld.device.command.InventoryParamsCommand;
import com.lanvolia.handheld.device.command.PingCommand;
import com.lanvolia.handheld.device.command.QueryCommand;
import com.lanvolia.handheld.device.command.RegionCommand;
import com.lanvolia.handheld.device.command.ResponseHandler;
import com.lanvolia.handheld.device.command.SaveConfigCommand;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;
import com.lanvolia.handheld.device.command.TimingCommand;
import com.rfid.protocol.BatteryResponse;
import com.rfid.protocol.DecodeContext;
import com.rfid.protocol.ProtocolCodec;
import com.rfid.protocol.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceManager extends BluetoothController {

    /**
     * Init commands are sent in list order on every connect, with SaveConfigCommand last.
     */
    private static final List<DeviceCommand> COMMANDS = new ArrayList<>();
    /**
     * Created during class initialisation, before the static block fills COMMANDS; the constructor
     * does not touch that list.
     */
    private static final DeviceManager INSTANCE = new DeviceManager();

    static {
        COMMANDS.add(RegionCommand.DEFAULT);
        COMMANDS.add(QueryCommand.DEFAULT);
        COMMANDS.add(TimingCommand.DEFAULT);
        COMMANDS.add(InventoryParamsCommand.DEFAULT);
        COMMANDS.add(SetAntennaPowerCommand.DEFAULT);
        COMMANDS.add(FlagsCommand.DEFAULT);
        COMMANDS.add(new SaveConfigCommand());
    }

    /**
     * Callbacks iterate over ArrayList copies of this list, so a listener can remove itself during
     * a callback, as the ready relay does.
     */
    private LinkedList<DeviceListener> listeners;
    /**
     * Null when no device is connected.
     */
    private DeviceConnection connection;
    private Timer pollTimer;

    protected DeviceManager() {
        listeners = new LinkedList<>();
    }

    private void setConnectedDevice(BluetoothDevice device){
        // Clearing first means a null device leaves no connection, and any device gets a fresh
        // DeviceConnection with a reset battery and decode context.
        connection = null;
        if(device != null) {
            connection = new DeviceConnection(device);
        }
    }

    private boolean isRfd8500Device(BluetoothDevice bluetoothDevice){
        if(bluetoothDevice != null){
            String name = bluetoothDevice.getName();
            // A name that StringUtils.isEmpty treats as empty is rejected before startsWith is
            // reached.
            if(!StringUtils.isEmpty(name) && name.startsWith("RFD8500")){
                return true;
            }
        }
        return false;
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    private void startPolling(){
        // Cancels any earlier timer first, so a second start does not leave the first timer
        // running.
        stopPolling();

        pollTimer = new Timer();
        // The first ping runs at once and then every 60000 ms, on the Timer's own thread.
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    sendCommand(new PingCommand());
                } catch (Exception ex) {
                    AnalyticsReporter.getInstance()
                            .logException(ex);
                }
            }
        }, 0, 60000);

    }

    private void stopPolling(){
        if(pollTimer != null){
            pollTimer.cancel();
            pollTimer.purge();
        }
        pollTimer = null;
    }

    private void sendInitCommands(){
        // Sent back to back without waiting for replies.
        for (DeviceCommand command : COMMANDS) {
            sendCommand(command);
        }
    }

    @Override
    public void startDiscovery(final Context context, final DeviceFoundCallback callback) {


        // Wraps the caller's callback so that only matching device names reach it.
        super.startDiscovery(context, new DeviceFoundCallback(){
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                if(isRfd8500Device(bluetoothDevice)){
                    callback.onDeviceFound(bluetoothDevice);
                }
            }
        });
    }

    public void addListener(DeviceListener listener) {
        listeners.add(listener);
    }

    public boolean sendCommand(DeviceCommand command) {
        // The string is built on the calling thread, so encoding errors from buildMessage reach
        // the caller instead of being logged. The return value is whatever sendText reports.
        String message = command.toCommandString();
        log("Sending command: %s", message);

        return sendText(message);
    }

    @Override
    public void connect(final BluetoothDevice device, final BluetoothListener listener) {

        // Sits between the controller and the caller's listener: the caller hears onConnected only
        // once the reader confirms a config change, not when Bluetooth first connects.
        final BluetoothListener internalListener = new BluetoothListener() {
            @Override
            public void onConnected(final BluetoothDevice device) {

                // This listener is used temporarily at the start of the connection
                // It is only used once and then deleted
                DeviceListener readyRelay = new DeviceListener() {
                    @Override
                    public void onConfigChanged(boolean result) {
                        // remove this one-shot relay
                        getInstance()
                                .removeListener(this);

                        startPolling();

                        // The caller's callback and onReady run on the main thread; the removal
                        // and the polling start run on the thread that delivered the reply.
                        postToMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnected(device);
                                // Notify all listeners of the device ready state
                                for (DeviceListener listener : new ArrayList<>(listeners)) {
                                    listener.onReady();
                                }
                            }
                        });
                    }
                };

                // The connection and the relay must exist before the init commands go out, or an
                // early reply could find no connection to decode with and no relay to signal
                // ready.
                setConnectedDevice(device);
                addListener(readyRelay);

                sendInitCommands();
            }

            @Override
            public void onMessage(BluetoothDevice source, String message) {
                if(!StringUtils.isEmpty(message)){
                    try {
                        // The previous DecodeContext is passed in along with the new text.
                        Response decoded = ProtocolCodec.decode(message, connection.getResponse());

                        log("Data received: " + message);

                        if (decoded != null) {
                            log("Data message type: " + decoded.getClass().toString());
                            // DecodeContext responses are stored for the next decode.
                            // BatteryResponse messages update battery level and charge state.
                            if (decoded instanceof DecodeContext) {
                                connection.setResponse((DecodeContext)decoded);
                            } else if(decoded instanceof BatteryResponse) {
                                BatteryResponse battery = (BatteryResponse)decoded;
                                connection.setBattery(battery.level, battery.charging);
                                for (DeviceListener listener : new ArrayList<>(listeners)) {
                                    listener.onBatteryChanged(battery.level, battery.charging);
                                }
                            }

                            // Every decoded message, including context and battery messages, also
                            // goes to the handlers, with a copy of the listener list.
                            ResponseHandler.dispatch(decoded, new ArrayList<>(listeners));
                        }
                    } catch (Exception ex) {
                        // Any failure while decoding or handling is logged and the message
                        // dropped; the connection stays open.
                        AnalyticsReporter.getInstance()
                                .logException(ex);
                    }
                }
            }

            @Override
            public void onConnectFailed(BluetoothDevice device) {
                // Only the caller hears of the failure; DeviceListeners are not told.
                listener.onConnectFailed(device);
            }

            @Override
            public void onDisconnected(BluetoothDevice device) {
                // Listeners are told before the connection is cleared, so getConnection still
                // returns it during these callbacks.
                for(DeviceListener listener : new ArrayList<>(listeners)){
                    listener.onDeviceDisconnected(device);
                }
                setConnectedDevice(null);
                stopPolling();
            }

            @Override
            public void onConnectionLost(BluetoothDevice device) {
                for(DeviceListener listener : new ArrayList<>(listeners)){
                    listener.onConnectionLost(device);
                }
                setConnectedDevice(null);
                stopPolling();
            }
        };

        super.connect(device, internalListener);
    }

    public void removeListener(DeviceListener listener) {
        // Removes the first equal entry, so a listener added twice stays registered once.
        listeners.remove(listener);
    }

    @Override
    public List<BluetoothDevice> getBondedDevices() {
        List<BluetoothDevice> filteredDevices = new ArrayList<>();
        Iterable<BluetoothDevice> allDevices = super.getBondedDevices();
        for(BluetoothDevice device : allDevices){
            if(isRfd8500Device(device)){
                filteredDevices.add(device);
            }
        }
        return filteredDevices;
    }

    public DeviceConnection getConnection() {
        return connection;
    }
}
