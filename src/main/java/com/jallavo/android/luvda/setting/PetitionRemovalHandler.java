/*
 * Removes one petition from PetitionActivity and cleans up its uploaded images. The constructor
 * captures the petition object at the given position. invoke finds it again, removes it with an
 * adapter notification, and deletes every https image URL in both images and rimages through
 * PetitionActivity.deleteImage.
 */
package com.jallavo.android.luvda.setting;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.model.Petition;

public final class PetitionRemovalHandler extends Lambda implements hg.Function1 {
    public final PetitionActivity activity;
    public final int index;
    public final Petition petition;

    public PetitionRemovalHandler(PetitionActivity activity, int index) {
        super(1);
        this.activity = activity;
        this.index = index;
        // The index must be valid when the handler is built, since get throws otherwise.
        this.petition = activity.petitions.get(index);
    }

    @Override
    public final Object invoke(Object result) {
        // The list may have shifted since the swipe, so the petition is looked up again.
        int index = this.activity.petitions.indexOf(this.petition);
        // If the petition is no longer in the list, nothing is removed, but its images are still
        // deleted.
        if (index >= 0) {
            this.activity.petitions.remove(index);
            RecyclerView.Adapter adapter = this.activity.adapter;
            adapter.notifyItemRemoved(index);
        }
        // delete the uploaded images of the removed petition
        Iterator<String> iterator = petition.images.iterator();
        while (iterator.hasNext()) {
            String image = iterator.next();
            if (image.length() > 0 && StringsKt.startsWith(image, "https://", false)) {
                PetitionActivity.deleteImage(this.activity, image);
            }
        }
        for (String image : petition.rimages) {
            if (image.length() > 0 && StringsKt.startsWith(image, "https://", false)) {
                PetitionActivity.deleteImage(this.activity, image);
            }
        }
        return Unit.INSTANCE;
    }
}
