package com.jallavo.android.luvda.market;

import com.jallavo.android.luvda.R;
import com.google.android.material.button.MaterialButton;

import hg.l_2;

import java.util.Iterator;
import java.util.List;

import picker.PickedImage;

// Handler for returning image list
public final class ImagePickCallback extends ig.i_2 implements l_2 {
    public final BugReportActivity activity;

    public ImagePickCallback(BugReportActivity bugReportActivity) {
        super(1);
        this.activity = bugReportActivity;
    }

    @Override
    public Object f(Object listFromPicker) {
        List pickerImageList = (List) listFromPicker;
        PickedImage pickerImage;

        // New picks are appended rather than replacing earlier ones, so picking 2 and then 3
        // images makes the button show 5; a null list changes nothing.
        if (pickerImageList != null) {
            for (Iterator iterator = pickerImageList.iterator(); iterator.hasNext();) {
                pickerImage = (PickedImage) iterator.next();
                activity.images.add("file://" + pickerImage.path);
            }
            ((MaterialButton)activity.findCachedViewById(R.id.bugreport_image)).setText(String.valueOf(activity.images.size()));
        }

        return xf.e.a;
    }
}
