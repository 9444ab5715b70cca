/*
 * Plays a sound file from the app's private file storage, extracting it from the assets the first
 * time it is needed. While the sound plays, a phone listener stops and releases the player if the
 * phone rings. Otherwise the completion listener removes the phone listener and releases the
 * player. Either way, the phone listener is removed and the player released once.
 */
package com.lorlevik.tengugo.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public class AudioUtil {
    public static void play(String path, Context context) {

        // A null or empty path plays nothing.
        if (path != null && path.length() != 0) {
            MediaPlayer mp;
            try {
                mp = new MediaPlayer();

                // openFileInput reads from the app's internal files directory, so the asset is
                // copied there first.
                if( !FileUtil.fileExists(context, path) ) {
                    FileUtil.extractAsset(context, path);
                }

                FileInputStream fis = context.openFileInput(path);
                mp.setDataSource(fis.getFD());
                // The stream is closed right after setDataSource has taken the descriptor.
                fis.close();

                // Stops playback on an incoming call. It unregisters itself so it fires only once
                // for this player.
                PhoneStateListener phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        try {
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                mp.stop();
                                // A stopped player never completes, so it is released here.
                                ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
                                mp.release();
                            }
                            super.onCallStateChanged(state, incomingNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if(mgr != null) {
                    try {
                        // If registration fails, it is logged and playback goes ahead without the
                        // ring check.
                        mgr.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
                    } catch(Exception e) {
                        Timber.d("Audio error");
                    }
                }

                // Unregisters the call listener before releasing, so a later ring does not touch a
                // released player.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // don't listen for call the mp is off anyway
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                            if(mgr != null) {
                                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                            }
                            mp.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                // Playback starts from this callback, which is registered before prepare() runs.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//listen for the MP so we can start it
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mp.setVolume(1.0f, 1.0f);
                    }
                });
                // prepare() runs synchronously; an IOException from opening or preparing is
                // printed and nothing plays.
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
