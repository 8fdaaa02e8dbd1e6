/*
 * Two listener contracts, one for audio playback and one for recording, kept as nested interfaces
 * so a class implements only the side it handles.
 */
package com.yy.sdk.callback;

public interface AudioProxyCallback {
    
    public interface AudioPlayer {
        
        public void onAudioPlayerProgressPlayed(int progress, int size);

        public void onAudioPlayerStopped();

        public void onAudioPlayerPaused();
        
    }
    
    public interface AudioRecorder {
        
        public void onAudioRecorderProgressRecorded(int progress, float value);
        
        public void onAudioRecorderStopped();
        
    }
    
}
