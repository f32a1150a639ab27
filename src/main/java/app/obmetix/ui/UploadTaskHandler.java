/*
 * Runs one of two completion callbacks chosen by kind. Kind 0 is a step in CreateContentActivity's
 * image upload: it stores the finished image's Uri string in the content, advances pictureIndex,
 * calls uploadImagesAndSave again for the next image, and updates the progress bar. Any other kind
 * takes a ClientCall from the task, builds header Metadata from the bd.m_2 object and its
 * credentials holder, and passes a listener and those headers to the call.
 */
package app.obmetix.ui;

import android.net.Uri;
import android.widget.ProgressBar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.CapsuleContent;

import ig.Intrinsics;

import oe.ClientCall;
import oe.Metadata;

import w9.OnCompleteListener;
import w9.Task;

public final class UploadTaskHandler implements OnCompleteListener {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public UploadTaskHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                CreateContentActivity activity = (CreateContentActivity) this.owner;
                FirebaseFirestore db = (FirebaseFirestore) this.first;
                yd.c_2 storage = (yd.c_2) this.second;
                int defaultIndex = CreateContentActivity.DEFAULT_INDEX;
                Intrinsics.e(activity, "this$0");
                Intrinsics.e(db, "$db");
                Intrinsics.e(storage, "$storage");
                Intrinsics.e(task, "task2");
                if (task.s()) {
                    CapsuleContent capsuleContent = activity.content;
                    if (capsuleContent != null) {
                        // The entry at pictureIndex is replaced with the Uri's string only when
                        // task.s() is true; otherwise it keeps its earlier value.
                        capsuleContent.images.set(activity.pictureIndex, ((Uri) task.o()).toString());
                    } else {
                        Intrinsics.i("oContent");
                        throw null;
                    }
                }
                // pictureIndex is advanced before uploadImagesAndSave runs, so that call sees the
                // next slot whether or not this one was replaced.
                activity.pictureIndex++;
                activity.uploadImagesAndSave(db, storage);
                // When the image at index 0 completes, pictureIndex becomes 1 and the bar shows 1
                // + 2 = 3.
                int progress = activity.pictureIndex + 2;
                ((ProgressBar) activity.findCachedView(R.id.createcontent_progressview)).setProgress(progress);
                return;
            default:
                bd.m_2 firestoreStream = (bd.m_2) this.owner;
                ClientCall[] clientCallArr = (ClientCall[]) this.first;
                bd.r_2 streamCallback = (bd.r_2) this.second;
                Metadata.Key key = bd.m_2.g;
                firestoreStream.getClass();
                // The call is stored in the shared one-element array before the listener is built,
                // and the listener receives the same array, so it can reach the call through it.
                ClientCall clientCall = clientCallArr[0] = (ClientCall) task.o();
                bd.j_2 streamListener = new bd.j_2(firestoreStream, streamCallback, clientCallArr);
                Metadata metadata = new Metadata();
                metadata.f(key, String.format("%s fire/%s grpc/", bd.m_2.j, "24.3.1"));
                metadata.f(bd.m_2.h, firestoreStream.e);
                metadata.f(bd.m_2.i, firestoreStream.e);
                bd.q credentialsProvider = firestoreStream.f;
                if (credentialsProvider != null) {
                    bd.h_2 credentialsHolder = (bd.h_2) credentialsProvider;
                    // Credential headers are added only when both references hold values; a
                    // non-zero code from t.g_2.c goes in as its decimal string, so 3 becomes "3".
                    if (credentialsHolder.a.get() != null && credentialsHolder.b.get() != null) {
                        int statusCodeOf = t.g_2.c(credentialsHolder.a.get().b());
                        if (statusCodeOf != 0) {
                            metadata.f(bd.h_2.d, Integer.toString(statusCodeOf));
                        }
                        metadata.f(bd.h_2.e, credentialsHolder.b.get().a());
                        lb.h_2 heartbeatInfo = credentialsHolder.c;
                        if (heartbeatInfo != null) {
                            String headerValue = heartbeatInfo.b;
                            if (headerValue.length() != 0) {
                                metadata.f(bd.h_2.f, headerValue);
                            }
                        }
                    }
                }
                clientCall.e(streamListener, metadata);
                bd.a_2.c_2 streamCallbackHolder = (bd.a_2.c_2) streamCallback;
                streamCallbackHolder.a.a(new androidx.appcompat.widget.j_2(8, streamCallbackHolder));
                clientCallArr[0].c(1);
                return;
        }
    }
}
