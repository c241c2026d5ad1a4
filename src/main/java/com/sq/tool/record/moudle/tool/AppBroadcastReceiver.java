/*
 * Uses one receiver for wired-headset, Bluetooth headset, SCO audio, noisy-audio, time,
 * connectivity and close-system-dialog broadcasts, and records wired and Bluetooth headset
 * connection as flags in Profile. registerBroadcastReceiver adds the receiver to the supplied
 * context once, guarded by mRegisterReceiver. unregisterBroadcastReceiver removes it and clears
 * that flag, so the pair can be repeated. Only the headset, Bluetooth, SCO and noisy branches
 * write to Profile.
 */
package com.sq.tool.record.moudle.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sq.tool.record.data.sp.Profile;

public class AppBroadcastReceiver {
    private String tag = "AppBroadcastReceiver";
    private Context mContext;
    /**
     * True from a register call until the next unregister call; it keeps repeated register calls
     * from adding the receiver twice.
     */
    private boolean mRegisterReceiver = false;
    // 广播接受者
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // 监听有线耳机的插拔事件
                if (intent.hasExtra("state")) {
                    // A state of 0 means unplugged and 1 means plugged; any other value, or a
                    // missing "state" extra, leaves the flag unchanged.
                    int state = intent.getIntExtra("state", 0);
                    if (state == 0) {
                        Profile.get(context).setHeadSetConnect(false);
                    } else if (state == 1) {
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
                // 监听蓝牙耳机的连接事件
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // The intent's own extras are not read; the current headset-profile state comes
                // from the default adapter instead. The adapter is null on devices without
                // Bluetooth, and then nothing is recorded.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    int headset = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                    // Disconnected clears only the Bluetooth flag and leaves the wired flag as it
                    // was. Connected or connecting also sets the headset flag, so a Bluetooth
                    // headset counts as a headset. The disconnecting state matches neither branch
                    // and changes nothing.
                    if (headset == BluetoothHeadset.STATE_DISCONNECTED) {
                        Profile.get(context).setBlueToothConnect(false);
                    } else if (BluetoothHeadset.STATE_CONNECTED == headset || BluetoothHeadset.STATE_CONNECTING == headset) {
                        Profile.get(context).setBlueToothConnect(true);
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // SCO audio updates are handled the same way as connection-state changes, by
                // reading the adapter's headset-profile state again.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    int headset = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
                    if (headset == BluetoothHeadset.STATE_DISCONNECTED) {
                        Profile.get(context).setBlueToothConnect(false);
                    } else if (BluetoothHeadset.STATE_CONNECTED == headset || BluetoothHeadset.STATE_CONNECTING == headset) {
                        Profile.get(context).setBlueToothConnect(true);
                        Profile.get(context).setHeadSetConnect(true);
                    }
                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // Audio becoming noisy means output is about to move to the speaker, so both flags
                // are cleared.
                Profile.get(context).setBlueToothConnect(false);
                Profile.get(context).setHeadSetConnect(false);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // A connection counts as up when the active network reports connected or
                // available; with no active network, netInfo is null and hasNet stays false.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return;
                }
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                boolean hasNet = netInfo != null;
                boolean isNetWorkConnected = false;
                if (hasNet) {
                    isNetWorkConnected = netInfo.isConnected() || netInfo.isAvailable();
                }
                if (hasNet && isNetWorkConnected) {
                    return;
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            }
        }
    };

    public AppBroadcastReceiver(Context context) {
        mContext = context;
    }

    /**
     * Every action in this filter reaches onReceive, and actions with no branch there end without
     * effect.
     */
    public void registerBroadcastReceiver() {
        if (!mRegisterReceiver) {
            mRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    /**
     * Unregistering when never registered makes the platform throw, which is swallowed here;
     * mRegisterReceiver is reset, so a later register call registers the receiver again.
     */
    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            try {
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
            }
            mRegisterReceiver = false;
        }
    }
}
