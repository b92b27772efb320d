/*
 * Implements all three host listener interfaces, so one instance can serve as the init, banner and
 * interstitial listener. Each callback becomes its method name followed by its arguments,
 * separated by single spaces, and is appended to calls in arrival order. Tests compare the whole
 * list against such strings, so the format of each entry is part of what they check.
 */
package com.ironsource.adapters.custom.pubmaticopenwrap;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the ironSource host's callbacks: records each one with its arguments, and prints it when asked.
 */
public class RecordingListener implements NetworkInitializationListener, BannerAdListener, InterstitialAdListener {

    /**
     * Public and mutable so tests can clear it between phases and read it directly. Nothing else
     * ever clears it.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds the view from the latest banner load success, replacing any earlier one; it stays null
     * until such a callback arrives.
     */
    public View view;
    private final boolean print;

    public RecordingListener(boolean print) {
        this.print = print;
    }

    private void record(String call) {
        calls.add(call);
        if (print) {
            System.out.println("callback: " + call);
        }
    }

    @Override public void onInitSuccess() { record("onInitSuccess"); }
    @Override public void onInitFailed(int code, String message) { record("onInitFailed " + code + " " + message); }
    @Override public void onAdLoadSuccess() { record("onAdLoadSuccess"); }
    /**
     * Both view and params are read without a null check, so a null throws before anything is
     * recorded. An example entry is "onAdLoadSuccess POBBannerView -2x-2": the simple class name,
     * then width x height.
     */
    @Override public void onAdLoadSuccess(View view, FrameLayout.LayoutParams params) {
        this.view = view;
        record("onAdLoadSuccess " + view.getClass().getSimpleName() + " " + params.width + "x" + params.height);
    }
    /**
     * The type prints as its constant name, so a no-fill failure reads "onAdLoadFailed
     * ADAPTER_ERROR_TYPE_NO_FILL 1000 no fill". A null message prints as "null".
     */
    @Override public void onAdLoadFailed(AdapterErrorType type, int code, String message) {
        record("onAdLoadFailed " + type + " " + code + " " + message);
    }
    @Override public void onAdOpened() { record("onAdOpened"); }
    @Override public void onAdClicked() { record("onAdClicked"); }
    @Override public void onAdLeftApplication() { record("onAdLeftApplication"); }
    @Override public void onAdScreenPresented() { record("onAdScreenPresented"); }
    @Override public void onAdScreenDismissed() { record("onAdScreenDismissed"); }
    @Override public void onAdClosed() { record("onAdClosed"); }
    /**
     * A show failure reads, for example, "onAdShowFailed 1001 expired".
     */
    @Override public void onAdShowFailed(int code, String message) { record("onAdShowFailed " + code + " " + message); }
    @Override public void onAdShowSuccess() { record("onAdShowSuccess"); }
    @Override public void onAdVisible() { record("onAdVisible"); }
    @Override public void onAdStarted() { record("onAdStarted"); }
    @Override public void onAdEnded() { record("onAdEnded"); }
}
