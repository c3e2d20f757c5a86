package me.cheshmak.cheshmakplussdk.advertise;

/** Stand-in for the ad service's full-screen ad, which is not served here: it shows no ads. */
public class CheshmakInterstitialAd {
}
