package app.ui2;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImagePickCallback extends ig.i_2 implements hg.l_2 {
    public final PetitionAdapter.CreatePetitionHolder holder;

    public ImagePickCallback(PetitionAdapter.CreatePetitionHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object f(Object obj) {
        List list = (List) obj;
        if (list != null) {
            Iterator it = list.iterator();
            // Paths are appended, not replaced, so picking two images and then one more shows 3.
            while (it.hasNext()) {
                r2.g_2 image = (r2.g_2) it.next();
                StringBuilder builder = android.support.v4.media.a_2.g("file://");
                builder.append(image.r);
                String path = builder.toString();
                // images is set in onBindViewHolder; if it is still null the code ends in the
                // throw instead of adding.
                ArrayList<String> arrayList = holder.images;
                if (arrayList != null) {
                    arrayList.add(path);
                } else {
                    ig.h_2.i("images");
                    throw null;
                }
            }
            TextView textView = holder.imageButton;
            if (textView != null) {
                ArrayList<String> images = holder.images;
                if (images != null) {
                    textView.setText(String.valueOf(images.size()));
                } else {
                    ig.h_2.i("images");
                    throw null;
                }
            }
        }
        return xf.e.a;
    }
}
