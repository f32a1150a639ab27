/*
 * A single-argument predicate for matching records. For a record, it returns true when the
 * record's r field equals d() of the owner's item at the stored index, with that item cast to
 * r2.a_2.
 */
package app.click;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIndexMatcher extends Lambda implements Function1 {
    public final HomeFragment owner;
    public final int index;

    public ItemIndexMatcher(HomeFragment owner, int index) {
        super(1);
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object f(Object obj) {
        r2.g_2 record = (r2.g_2) obj;
        Intrinsics.e(record, "it");
        int requestCode = HomeFragment.REQUEST_CODE;
        return Boolean.valueOf(Intrinsics.a(record.r, ((r2.a_2) this.owner.getItems().get(this.index)).d()));
    }
}
