/*
 * Takes one page of petition query results for PetitionActivity. It first drops the adapter's
 * trailing row when showCreate is set, then turns each document into a Petition appended to the
 * activity's petitions while moving pageCursor to the earliest date seen. A page shorter than
 * pageSize sets reachedEnd; otherwise addNewPetition is called before the whole list is redrawn
 * and isLoading is cleared.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.setting.PetitionActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.callback3.LuvdaHelpers;
import app.model.Petition;

public final class PetitionLoadCallback extends ig.i_2 implements hg.l_2 {
    public final PetitionActivity activity;

    public PetitionLoadCallback(PetitionActivity petitionActivity) {
        super(1);
        this.activity = petitionActivity;
    }

    @Override
    public final Object f(Object obj) {
        boolean z;
        tc.t_2 querySnapshot = (tc.t_2) obj;
        PetitionAdapter petitionAdapter = this.activity.adapter;
        // The flagged trailing row is removed before new petitions are appended, so they follow
        // the real items. On an empty list the size is -1 and nothing is removed.
        if (petitionAdapter.showCreate) {
            petitionAdapter.showCreate = false;
            int size = petitionAdapter.petitions.size() - 1;
            if (size >= 0) {
                petitionAdapter.petitions.remove(size);
                petitionAdapter.notifyItemRemoved(size);
            }
        }
        Iterator<tc.s_2> it = querySnapshot.iterator();
        int i = 0;
        while (it.hasNext()) {
            tc.g_2 documentSnapshot = it.next();
            i++;
            String str = "";
            // Missing userid, content and reply become empty strings, and a missing ischecked
            // becomes false.
            String h = documentSnapshot.h("userid");
            String str2 = h == null ? str : h;
            String h2 = documentSnapshot.h("content");
            String str3 = h2 == null ? str : h2;
            Date e = documentSnapshot.e("mdate");
            if (e == null) {
                // Without a stored date, fall back to the clock corrected by the known time offset
                if (LuvdaHelpers.timeOffset != 0L) {
                    e = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    e = new Date();
                }
            }
            Date date = e;
            Boolean d = documentSnapshot.d("ischecked");
            if (d == null) {
                d = Boolean.valueOf(false);
            }
            boolean booleanValue = d.booleanValue();
            String h3 = documentSnapshot.h("reply");
            String str4 = h3 == null ? str : h3;
            // images and replyimages are used only when the stored value is a List; otherwise they
            // fall back to yf.j_2.r. Either way each Petition gets a new ArrayList holding those
            // elements.
            Object c = documentSnapshot.c("images");
            List list;
            if (c instanceof List) {
                list = (List) c;
            } else {
                list = null;
            }
            if (list == null) {
                list = yf.j_2.r;
            }
            ArrayList images = new ArrayList();
            images.addAll(list);
            Object c2 = documentSnapshot.c("replyimages");
            List list2;
            if (c2 instanceof List) {
                list2 = (List) c2;
            } else {
                list2 = null;
            }
            if (list2 == null) {
                list2 = yf.j_2.r;
            }
            ArrayList replyImages = new ArrayList();
            replyImages.addAll(list2);
            String f = documentSnapshot.f();
            Petition petition = new Petition(f, str2, str3, date, booleanValue, str4, images, replyImages);
            this.activity.petitions.add(petition);
            // Keeps pageCursor at the earliest date seen. With pageCursor on the 10th and a petition
            // dated the 8th, pageCursor becomes the 8th.
            if (this.activity.pageCursor.compareTo(date) > 0) {
                this.activity.pageCursor = date;
            }
        }
        PetitionActivity petitionActivity = this.activity;
        // With a pageSize of 20, a page of 20 documents leaves reachedEnd false and calls
        // addNewPetition, while 12 documents set it true.
        if (i < petitionActivity.pageSize) {
            z = true;
        } else {
            z = false;
        }
        petitionActivity.reachedEnd = z;
        PetitionActivity petitionActivity2 = this.activity;
        if (!petitionActivity2.reachedEnd) {
            PetitionAdapter petitionAdapter2 = petitionActivity2.adapter;
            petitionAdapter2.addNewPetition();
        }
        RecyclerView.Adapter<?> eVar = this.activity.adapter;
        eVar.notifyDataSetChanged();
        this.activity.isLoading = false;
        return xf.e.a;
    }
}
