// Stand-in for libvlc's LibVlcException (the Litchi VLC core, native libtvplayer.so).
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException() {
        super();
    }

    public LibVlcException(String message) {
        super(message);
    }
}
