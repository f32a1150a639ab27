package app.collection.ui;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.google.firebase.firestore.DocumentReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success of adding a new collection: the screen's collection takes the new document id, then
 * onComplete is told true.
 */
public final class CollectionSaveCallback extends ig.i_2 implements hg.l_2 {
    public final ViewCollectionActivity activity;
    public final Function1<? super Boolean, Unit> onComplete;

    public CollectionSaveCallback(ViewCollectionActivity activity, Function1<? super Boolean, Unit> onComplete) {
        super(1);
        this.activity = activity;
        this.onComplete = onComplete;
    }

    @Override
    public final Object f(Object obj) {
        DocumentReference reference = (DocumentReference) obj;
        this.activity.collection.id = reference.getId();
        this.onComplete.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
