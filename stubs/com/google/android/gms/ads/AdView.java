package com.google.android.gms.ads;

/** Stand-in for the ad service's banner view, which is not served here: it shows no ads. */
public class AdView {
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
