// Stand-in for the media picker library's dialog (library not served; nothing in the app opens it): keeps the picked media, the scope its load job runs in, and who is told the result.
package app.click;

import android.net.Uri;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class MediaPickerDialog extends DialogFragment {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final ArrayList<Uri> picked = new ArrayList<>();
    public Function1<? super List<Uri>, Unit> onMediaPicked;

    public final List<Uri> pickedImages() {
        return this.picked;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.scope, null);
    }
}
