/*
 * Implements several unrelated callback interfaces with small bodies. construct returns a new
 * empty ArrayList on each call, openIssue always throws IllegalStateException, and
 * onCreateInputConnection fills in a missing editor hint from the view hierarchy. The shared
 * INSTANCE field is typed only as zzdt.
 */
package com.esafirm.imagepicker.helper;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.internal.measurement.zzkz;
import com.google.android.gms.measurement.internal.zzdt;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

import net.gotev.uploadservice.logger.UploadServiceLogger;

public class IpCrasher implements zzdt, ObjectConstructor, UploadServiceLogger.Delegate {
    public static final zzdt INSTANCE = new IpCrasher();

    public IpCrasher() {
    }

    public IpCrasher(ConstructorConstructor constructor) {
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }

    @Override
    public Object zza() {
        return Long.valueOf(zzkz.zza.zza().zzu());
    }

    public static void openIssue() {
        throw new IllegalStateException("This should not happen. Please open an issue!");
    }

    // Copies the hint of the nearest WithHint ancestor into the editor info.
    public static InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // A null connection, or a hint that is already set, returns at once, so an existing hint
        // is never overwritten.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        while (true) {
            // The walk ends at the first parent that is not a View, including a null parent at the
            // top of the hierarchy. In that case the hint stays null.
            if (!(parent instanceof View)) {
                break;
            } else if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                // Only the nearest WithHint ancestor is used, so hints further up are ignored.
                break;
            } else {
                parent = parent.getParent();
            }
        }
        // The connection is returned unchanged; only editorInfo may have been modified.
        return inputConnection;
    }
}
