/*
 * Runs one of three deferred actions chosen by classId, with target as the receiver and argument
 * as the payload. Case 0 hands an IOException to an ImageCompressTask's error callback. Case 1
 * logs a fragment strict-mode violation and then throws it. Any other id passes a Format to a
 * video event listener.
 */
package com.brimeren.dijitalayna.chat;

import android.util.Log;

import androidx.core.R$drawable;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;

public final class ImageCompressTask$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object target;
    public final Object argument;

    public ImageCompressTask$$ExternalSyntheticLambda0(Object target, Object argument, int classId) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.classId;
        Object arg = this.argument;
        Object obj = this.target;
        // classId decides how target and argument are cast, so a mismatched pair fails with
        // ClassCastException only when run is called, not at construction.
        switch (i) {
            case 0:
                ((ImageCompressTask) obj).notifyError((IOException) arg);
                return;
            case 1:
                String name = (String) obj;
                Violation violation = (Violation) arg;
                FragmentStrictMode fragmentStrictMode = FragmentStrictMode.INSTANCE;
                R$drawable.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                // The violation is logged first and then thrown out of run, so whatever runs this
                // Runnable receives it.
                throw violation;
            default:
                ((VideoRendererEventListener.EventDispatcher) obj).listener.onVideoInputFormatChanged((Format) arg);
                return;
        }
    }
}
