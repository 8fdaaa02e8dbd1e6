// Stand-in for libvlc's IVideoPlayer callback (obfuscated name a_2 in the Litchi VLC build): the
// core reports the video's surface size through it.
package org.videolan.libvlc;

public interface a_2 {
    void setSurfaceSize(int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);
}
