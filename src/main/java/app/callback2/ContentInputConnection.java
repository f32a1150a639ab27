/*
 * Intercepts rich content sent by an input method and offers it to a view's receive-content
 * pipeline before falling back to the wrapped connection. The view is read from the target field
 * of the given ActivityCallback, so that callback must hold a View. commitContent wraps the
 * platform content info and requests a URI read grant when the input method asks for one. It then
 * packages the URI as clip data and returns true when the view consumes it.
 */
package app.callback2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ActivityCallback target;

    public ContentInputConnection(InputConnection inputConnection, ActivityCallback callback) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.target = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat contentInfo;
        ActivityCallback listener = this.target;
        if (inputContentInfo == null) {
            contentInfo = null;
        } else {
            contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        }
        View view = (View) ((ActivityCallback) listener).target;
        boolean handled = false;
        // Leaves the block without inserting when the permission request fails
        insert:
        {
            Bundle extras;
            // Flag bit 1 is the read-URI permission grant. When it is set, permission is requested
            // and the granted info travels on in the extras.
            if ((flags & 1) != 0) {
                try {
                    contentInfo.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    break insert;
                }
                InputContentInfo grantedInfo = (InputContentInfo) contentInfo.unwrap();
                if (bundle == null) {
                    extras = new Bundle();
                } else {
                    // Copies the caller's bundle rather than adding the key to it.
                    extras = new Bundle(bundle);
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", grantedInfo);
            } else {
                extras = bundle;
            }
            ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
            // Source 2 marks the content as coming from an input method.
            ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
            builder.setLinkUri(contentInfo.getLinkUri());
            builder.setExtras(extras);
            // A null return means the view consumed all of the content. Any remainder, or a failed
            // permission request, goes to the wrapped connection.
            if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
