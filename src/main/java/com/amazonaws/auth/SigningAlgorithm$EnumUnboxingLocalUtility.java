/*
 * Static helpers that map small integer ordinals to fixed strings (two HMAC algorithm names, and
 * the time-zone modes UTC, WALL and STANDARD), read a content length from cached metadata, and
 * concatenate strings. The methods share no state and can be called in any order.
 */
package com.amazonaws.auth;

import androidx.constraintlayout.core.SolverVariable$Type$EnumUnboxingSharedUtility;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;

import java.nio.ByteBuffer;

public final class SigningAlgorithm$EnumUnboxingLocalUtility {
    public static int[] _values() {
        return SolverVariable$Type$EnumUnboxingSharedUtility.values(3);
    }

    public static String name(int ordinal) {
        if (ordinal == 1) {
            return "HmacSHA1";
        }
        if (ordinal != 2) {
            // Any ordinal other than 1 or 2 ends here, because throwing null raises a
            // NullPointerException.
            throw null;
        }
        return "HmacSHA256";
    }

    public static String stringValueOf(int ordinal) {
        if (ordinal == 1) {
            return "UTC";
        }
        if (ordinal == 2) {
            return "WALL";
        }
        if (ordinal == 3) {
            return "STANDARD";
        }
        // Ordinals outside 1 to 3 give the four-letter text "null", not a null reference.
        return "null";
    }

    public static long getContentLength(ContentMetadata contentMetadata) {
        // Any ContentMetadata that is not a DefaultContentMetadata fails here with a
        // ClassCastException.
        DefaultContentMetadata defaultContentMetadata = (DefaultContentMetadata) contentMetadata;
        // The stored bytes are read as one big-endian long from their first eight bytes, so fewer
        // than eight bytes throws BufferUnderflowException; a missing "exo_len" key gives -1.
        return defaultContentMetadata.metadata.containsKey("exo_len") ? ByteBuffer.wrap(defaultContentMetadata.metadata.get("exo_len")).getLong() : -1;
    }

    public static String appendChar(String str, char c) {
        return str + c;
    }

    public static String append(String str, String str2) {
        return str + str2;
    }
}
