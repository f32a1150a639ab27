// Stand-in for the media picker library's load job (library not served): hands the dialog's picked media to its listener and closes the dialog.
package app.click;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public class LoadMediaJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaPickerDialog dialog;

    public LoadMediaJob(MediaPickerDialog dialog, Continuation<?> completion) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<Uri> media = new ArrayList<>(this.dialog.pickedImages());
        if (this.dialog.onMediaPicked != null) {
            this.dialog.onMediaPicked.invoke(media);
        }
        this.dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
