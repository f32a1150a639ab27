/*
 * Feeds the petition screen's list: adapter position 0 is a form for writing a new petition, and
 * positions 1 to n show petitions[position - 1], so the count is always one more than the list
 * size. Three holders cover the form, a petition row and a loading row; onCreateViewHolder picks
 * by view type and onBindViewHolder fills form and petition rows. Calling addNewPetition appends a
 * placeholder Petition and sets showCreate, after which the last position is drawn as the loading
 * row. The form's buttons get click handlers from other classes that receive the holder itself.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Date;

import app.model.Petition;
import app.callback3.LuvdaHelpers.CommonUtils;

public final class PetitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Set only by addNewPetition and never cleared in this class; while true the row at position
     * petitions.size() is the loading row.
     */
    public boolean showCreate;
    /**
     * Held by reference, so the caller's list and this adapter see the same additions.
     */
    public ArrayList<Petition> petitions;
    public hg.p_2<? super String, ? super ArrayList<String>, kotlin.Unit> onSubmit;
    public f.d_2 deleteListener;

    /**
     * Holder for the form row; the listeners set on its buttons receive this holder to reach its
     * fields.
     */
    public static final class CreatePetitionHolder extends RecyclerView.ViewHolder {
        public static final int INIT_FLAG;
        public final View itemView;
        /**
         * Null until the form is bound; each bind replaces it with an empty list that
         * ImagePickCallback later fills with file paths.
         */
        public ArrayList<String> images;
        public final MaterialButton cancelButton;
        public final MaterialButton imageButton;
        public final TextInputEditText contentInput;
        public final MaterialButton sendButton;
        public final PetitionAdapter adapter;

        static {
            INIT_FLAG = 0;
        }

        /**
         * Looks up the form's text field and its send, cancel and image buttons in the inflated
         * view; an id missing from the layout leaves that field null.
         */
        public CreatePetitionHolder(PetitionAdapter adapter, View view) {
            super(view);
            ig.h_2.e(adapter, "adapter");
            this.adapter = adapter;
            this.itemView = view;
            this.contentInput = (TextInputEditText) view.findViewById(R.id.list_createpetition_content);
            this.sendButton = (MaterialButton) view.findViewById(R.id.list_createpetition_send);
            this.cancelButton = (MaterialButton) view.findViewById(R.id.list_createpetition_cancel);
            this.imageButton = (MaterialButton) view.findViewById(R.id.list_createpetition_image);
        }
    }

    /**
     * Holds three fixed slots each for the petition's images and the reply's images, in layout
     * order 1 to 3; urls beyond the third are never shown.
     */
    public static final class PetitionHolder extends RecyclerView.ViewHolder {
        public static final int INIT_FLAG;
        public final View itemView;
        public final ArrayList<SimpleDraweeView> replyAttachViews;
        public final PetitionAdapter adapter;
        public final TextView contentText;
        public final TextView dateText;
        public final TextView replyText;
        public final ConstraintLayout replyAttachLayout;
        public final ConstraintLayout attachLayout;
        public final ArrayList<SimpleDraweeView> attachViews;

        static {
            INIT_FLAG = 0;
        }

        public PetitionHolder(PetitionAdapter petitionAdapter, View view) {
            super(view);
            ig.h_2.e(petitionAdapter, "adapter");
            this.adapter = petitionAdapter;
            this.itemView = view;
            this.dateText = (TextView) view.findViewById(R.id.list_viewpetition_date);
            this.contentText = (TextView) view.findViewById(R.id.list_viewpetition_content);
            this.replyText = (TextView) view.findViewById(R.id.list_viewpetition_reply);
            this.attachLayout = (ConstraintLayout) view.findViewById(R.id.list_viewpetition_attach);
            this.attachViews = kotlin.collections.CollectionsKt.arrayListOf(new SimpleDraweeView[]{(SimpleDraweeView) view.findViewById(R.id.list_viewpetition_attach1), (SimpleDraweeView) view.findViewById(R.id.list_viewpetition_attach2), (SimpleDraweeView) view.findViewById(R.id.list_viewpetition_attach3)});
            this.replyAttachLayout = (ConstraintLayout) view.findViewById(R.id.list_viewpetition_rattach);
            this.replyAttachViews = kotlin.collections.CollectionsKt.arrayListOf(new SimpleDraweeView[]{(SimpleDraweeView) view.findViewById(R.id.list_viewpetition_rattach1), (SimpleDraweeView) view.findViewById(R.id.list_viewpetition_rattach2), (SimpleDraweeView) view.findViewById(R.id.list_viewpetition_rattach3)});
        }
    }

    public static final class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View view) {
            super(view);
        }
    }

    /**
     * The context inflates rows and supplies the wait-reply string; the list becomes the adapter's
     * backing data.
     */
    public PetitionAdapter(Context context, ArrayList<Petition> arrayList) {
        ig.h_2.e(context, "context");
        ig.h_2.e(arrayList, "petitionList");
        this.context = context;
        this.petitions = arrayList;
    }

    @Override
    public final int getItemCount() {
        // An empty list still gives a count of 1, the form alone; three petitions give 4.
        return this.petitions.size() + 1;
    }

    // 0: create form, 1: petition, 8: loading indicator
    @Override
    public final int getItemViewType(int position) {
        // Position 0 is always the form. While showCreate is set, the last row (the placeholder)
        // is the loading row. With 5 petitions, position 5 gets type 8.
        return position == 0 ? 0 : position == this.petitions.size() && this.showCreate ? 8 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean hasImage;
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            CreatePetitionHolder createPetitionHolder = (CreatePetitionHolder) holder;
            // A fresh images list and empty text on every bind mean a form scrolled off and
            // rebound loses its draft and picked images.
            createPetitionHolder.images = new ArrayList<>();
            createPetitionHolder.contentInput.setText("");
            MaterialButton materialButton = createPetitionHolder.imageButton;
            if (materialButton != null) {
                ArrayList<String> arrayList = createPetitionHolder.images;
                if (arrayList == null) {
                    ig.h_2.i("images");
                    throw null;
                }
                // The image button shows how many images are picked; right after the reset it
                // reads 0.
                materialButton.setText(String.valueOf(arrayList.size()));
            }
            createPetitionHolder.sendButton.setOnClickListener(new app.click.ClickDispatcher(24, createPetitionHolder));
            createPetitionHolder.cancelButton.setOnClickListener(new app.click.ClickHandler(26, createPetitionHolder));
            createPetitionHolder.imageButton.setOnClickListener(new app.ui.ActionClickListener2(18, createPetitionHolder));
        } else if (viewType == 1) {
            // The -1 skips the form row: position 3 reads petitions[2].
            Petition oPetition = this.petitions.get(position - 1);
            ig.h_2.d(oPetition, "petitionList[position - 1]");
            PetitionHolder petitionHolder = (PetitionHolder) holder;
            // mdate is shown through CommonUtils.formatRelativeTime rather than as a raw date.
            petitionHolder.dateText.setText(CommonUtils.Companion.formatRelativeTime(oPetition.mdate));
            petitionHolder.contentText.setText(oPetition.content);
            TextView textView = petitionHolder.replyText;
            String str = oPetition.reply;
            // When X matches the reply, the wait-reply string is shown in its place.
            if (pg.h_2.X(str)) {
                str = petitionHolder.adapter.context.getString(R.string.settings_petition_waitreply);
                ig.h_2.d(str, "adapter.context.getStrin…tings_petition_waitreply)");
            }
            textView.setText(str);
            // Attachment slots are walked by index; a slot is visible only if its index is within
            // images and its url is non-empty. With images ["a", ""], slot 0 shows "a" and slots 1
            // and 2 become INVISIBLE, which keeps their space, unlike GONE for the whole block
            // when images is empty.
            if (!oPetition.images.isEmpty()) {
                petitionHolder.attachLayout.setVisibility(View.VISIBLE);
                int size = petitionHolder.attachViews.size();
                int index = 0;
                while (index < size) {
                    if (index >= oPetition.images.size() || oPetition.images.get(index).length() <= 0) {
                        hasImage = false;
                    } else {
                        hasImage = true;
                    }
                    if (hasImage) {
                        String url = oPetition.images.get(index);
                        ig.h_2.d(url, "oPetition.images[index]");
                        String imageUrl = url;
                        petitionHolder.attachViews.get(index).setVisibility(View.VISIBLE);
                        petitionHolder.attachViews.get(index).setImageURI(url);
                        // Each visible slot gets a GalleryClickListener carrying the holder and
                        // that slot's own url.
                        petitionHolder.attachViews.get(index).setOnClickListener(new app.gallery.GalleryClickListener(petitionHolder, 6, imageUrl));
                    } else {
                        petitionHolder.attachViews.get(index).setVisibility(View.INVISIBLE);
                    }
                    index++;
                }
            } else {
                petitionHolder.attachLayout.setVisibility(View.GONE);
            }
            // Reply attachments appear only once ischecked is true and rimages is non-empty; the
            // slots follow the same visible or INVISIBLE rule as the petition's own images.
            if (oPetition.ischecked && !oPetition.rimages.isEmpty()) {
                petitionHolder.replyAttachLayout.setVisibility(View.VISIBLE);
                int replySize = petitionHolder.replyAttachViews.size();
                for (int index = 0; index < replySize; index++) {
                    if (index < oPetition.rimages.size() && oPetition.rimages.get(index).length() > 0) {
                        String replyUrl = oPetition.rimages.get(index);
                        ig.h_2.d(replyUrl, "oPetition.rimages[index]");
                        String url = replyUrl;
                        petitionHolder.replyAttachViews.get(index).setVisibility(View.VISIBLE);
                        petitionHolder.replyAttachViews.get(index).setImageURI(replyUrl);
                        petitionHolder.replyAttachViews.get(index).setOnClickListener(new app.gallery.GalleryClickListener(petitionHolder, 6, url));
                    } else {
                        petitionHolder.replyAttachViews.get(index).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                petitionHolder.replyAttachLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        ig.h_2.e(recyclerView, "parent");
        if (viewType == 0) {
            // Rows are inflated with attachToRoot false so the RecyclerView attaches them itself.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_petition_create, recyclerView, false);
            ViewGroup viewGroup = inflate instanceof ViewGroup ? (ViewGroup) inflate : null;
            // App.customTypeface, when set, is applied to the form's view tree; the progress row
            // never gets it.
            if (viewGroup != null && App.customTypeface != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                ig.h_2.b(typeface);
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
            ig.h_2.d(inflate, "view");
            return new CreatePetitionHolder(this, inflate);
        } else if (viewType != 1) {
            View progressView = androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_progress, recyclerView, false, "from(context).inflate(R.…_progress, parent, false)");
            return new ProgressHolder(progressView);
        } else {
            View petitionView = LayoutInflater.from(this.context).inflate(R.layout.listitem_petition_view, recyclerView, false);
            ViewGroup petitionGroup = petitionView instanceof ViewGroup ? (ViewGroup) petitionView : null;
            // Same typeface step as for the form row.
            if (petitionGroup != null && App.customTypeface != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                ig.h_2.b(typeface);
                MainActivity.Companion.applyTypeface(companion, petitionGroup, typeface);
            }
            ig.h_2.d(petitionView, "view");
            return new PetitionHolder(this, petitionView);
        }
    }

    /**
     * The placeholder Petition gives the loading row an entry to count: with 2 petitions the list
     * grows to 3 and position 3 becomes type 8.
     */
    public final void addNewPetition() {
        this.showCreate = true;
        this.petitions.add(new Petition("", "", "", new Date(), false, "", new ArrayList(), new ArrayList()));
        notifyItemInserted(this.petitions.size() - 1);
    }
}
