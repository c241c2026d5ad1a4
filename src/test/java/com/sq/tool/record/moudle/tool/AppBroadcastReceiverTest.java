/*
 * Sends system audio-route broadcasts to the application and checks that the app's receiver
 * records them in Profile and that XjAudioManager.changeToHeadset follows them. A wired headset
 * plug and then a Bluetooth headset connection set both flags, and with Bluetooth connected the
 * switch turns on SCO. A becoming-noisy broadcast then clears both flags, after which the switch
 * turns on neither SCO nor the speakerphone.
 */
package com.sq.tool.record.moudle.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.sq.tool.record.data.sp.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The audio route the app started listening to: headset and Bluetooth broadcasts, and the earpiece switch that reads them. */
@RunWith(RobolectricTestRunner.class)
public class AppBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // The broadcast is delivered through the main looper, so idling makes the receiver run
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headsetAndBluetoothBroadcastsSetTheRouteTheEarpieceSwitchTakes() {
        Profile profile = Profile.get(app);
        // A state extra of 1 means a headset was plugged in.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(profile.getHeadSetConnect());

        // The connection broadcast below carries no extras, so the connected state is set on the
        // shadow adapter, where it can be read.
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        broadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        assertTrue(profile.getBlueToothConnect());
        // With Bluetooth marked connected, the switch routes audio over Bluetooth SCO.
        new XjAudioManager(app).changeToHeadset();
        assertTrue(audio.isBluetoothScoOn());

        // One becoming-noisy broadcast clears both flags, not only the wired one.
        broadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertFalse(profile.getBlueToothConnect());
        assertFalse(profile.getHeadSetConnect());
        new XjAudioManager(app).changeToHeadset();
        assertFalse(audio.isBluetoothScoOn());
        // With neither flag set, the switch turns on neither SCO nor the speakerphone.
        assertFalse(audio.isSpeakerphoneOn());
    }
}
