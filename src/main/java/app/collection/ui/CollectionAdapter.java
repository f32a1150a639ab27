/*
 * Shows one collection as a list in which position 0 is a header and each later position is the
 * diary whose id is at diaryIds[position - 1]. getItemViewType picks the header type from
 * viewMode, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the
 * holder, and for diary rows it may first fetch the diary or its images through
 * DiaryLoadedCallback and RebindCallback, both of which end in DiaryViewHolder.bind. The adapter
 * and every DiaryViewHolder read viewMode to decide whether checkmarks, picture-click selection
 * and voice playback are active. Voice playback itself goes through the onSelect and onRefresh
 * functions that the owner sets.
 */
package app.collection.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.l_2;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.FilterCallback;
import app.callbacks.AppClickListener;
import app.callbacks.ClickActionHandler;
import app.callbacks.ClickDispatcher;
import app.diary.PictureAdapter;
import app.model.CollectionItem;
import app.model.Diary;
import app.model.DiaryDatabase;
import app.ui.ActionClickListener3;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final and read on every bind; the name watcher writes the edited title into it, and
     * selection mode adds entries to it.
     */
    public CollectionItem collection;
    public final DiaryDatabase repository;
    /**
     * Handed to the edit and diary holders; DiaryLoadedCallback invokes it with code 2 and the
     * diary id when a fetched diary cannot be shown.
     */
    public final Function2<Integer, String, Unit> itemClick;
    /**
     * Null until setOnRefresh is called; PlayClickListener invokes it, when set, after the user
     * stops playback.
     */
    public Function0<Unit> onRefresh;
    /**
     * Null until setOnSelect is called; it receives a voice URL and a (position, duration)
     * progress callback from PlayClickListener.
     */
    public Function2<? super String, ? super Function2<? super Integer, ? super Integer, Unit>, Unit> onSelect;
    /**
     * 0 gives the display header, hidden checkmarks and a play listener on the voice row. Any
     * other value gives the edit header and visible checkmarks. Only 1 adds blank diaries to the
     * collection's entries and lets picture clicks toggle selection.
     */
    public int viewMode = 0;

    public CollectionAdapter(Context context, DiaryDatabase diaryDatabase,
                             CollectionItem collectionItem,
                             Function2<? super Integer, ? super String, Unit> itemClick) {
        this.context = context;
        this.repository = diaryDatabase;
        this.collection = collectionItem;
        this.itemClick = (Function2<Integer, String, Unit>) itemClick;
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header, so an empty diaryIds list still yields one row; with 3 ids
        // there are 4 rows.
        return this.collection.diaryIds.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the display header, 2 is the edit header and 3 is a diary row;
        // onCreateViewHolder must map the same numbers to layouts.
        if (i == 0) {
            return this.viewMode == 0 ? 1 : 2;
        }
        return 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item;
        if (position == 0) {
            if (this.viewMode == 0) {
                // A holder of another class is skipped rather than cast, so a mismatch binds
                // nothing instead of throwing.
                if (holder instanceof HeadViewHolder) {
                    item = holder;
                } else {
                    item = null;
                }
                HeadViewHolder halo = (HeadViewHolder) item;
                if (halo != null) {
                    CollectionItem collectionItem = this.collection;
                    // With an empty title the image, name and favorite icon are left as they were,
                    // but the click listeners below are still attached.
                    if (collectionItem.title.length() > 0) {
                        SimpleDraweeView simpleDraweeView = halo.imageView;
                        // An empty imageurl falls back to a bundled resource URI.
                        simpleDraweeView.setImageURI(collectionItem.imageurl.length() > 0 ? collectionItem.imageurl : "res:///2131689516");
                        halo.nameText.setText(collectionItem.title);
                        if (collectionItem.isfavorite) {
                            halo.favoriteButton.setImageResource(R.drawable.ic_favorite_full);
                        } else {
                            halo.favoriteButton.setImageResource(R.drawable.ic_favorite_line);
                        }
                    }
                    // Both listeners are replaced on every bind so they capture the current
                    // collection and this holder.
                    halo.favoriteButton.setOnClickListener(new AppClickListener(collectionItem, 4, halo));
                    halo.imageView.setOnClickListener(new ClickDispatcher(collectionItem, 5, halo));
                    return;
                }
                return;
            }
            if (holder instanceof EditViewHolder) {
                item = holder;
            } else {
                item = null;
            }
            EditViewHolder edva = (EditViewHolder) item;
            if (edva != null) {
                CollectionItem collectionItem = this.collection;
                SimpleDraweeView simpleDraweeView = edva.imageView;
                simpleDraweeView.setImageURI(collectionItem.imageurl.length() > 0 ? collectionItem.imageurl : "res:///2131689516");
                // The previous watcher is removed before setText, so filling the field from the
                // model does not run it. This also means only one watcher stays on a recycled
                // field.
                if (edva.nameWatcher != null) {
                    edva.nameTextField.removeTextChangedListener(edva.nameWatcher);
                }
                edva.nameTextField.setText(collectionItem.title);
                edva.imageView.setOnClickListener(new ActionClickListener3(6, edva));
                // The new watcher is bound to the current collection object, so later typing
                // updates its title.
                edva.nameWatcher = new CollectionNameWatcher(collectionItem);
                edva.nameTextField.addTextChangedListener(edva.nameWatcher);
            }
        } else if (1 <= position && position <= this.collection.diaryIds.size()) {
            // Subtracting 1 skips the header row; position 2 reads diaryIds[1].
            Object obj = this.collection.diaryIds.get(position - 1);
            String diaryId = (String) obj;
            if (holder instanceof DiaryViewHolder) {
                item = holder;
            } else {
                item = null;
            }
            DiaryViewHolder diaryViewHolder = (DiaryViewHolder) item;
            if (diaryViewHolder != null) {
                CollectionItem collectionItem = this.collection;
                // A fresh Diary is built from the id on every bind, with the other constructor
                // fields passed as null or 0.
                Diary diary = new Diary(diaryId, (String) null, (String) null, (String) null, (String) null, 0L, 8190);
                MainActivity.Companion companion = MainActivity.Companion;
                // Without a couple id or a diary id nothing is loaded, and the holder's views keep
                // whatever they showed last.
                if (MainActivity.Companion.getCoupleId().length() == 0 || diaryId.length() == 0) {
                    return;
                }
                // Reset because a recycled holder may come from a row whose voice was playing.
                diaryViewHolder.playing = false;
                // There are three paths: a blank title means the diary is fetched first, missing
                // images are loaded first, and otherwise the diary binds at once.
                if (StringsKt.isBlank(diary.title)) {
                    // dirty is the selection flag that bind shows as the checkmark, so a diary
                    // fetched here starts out checked.
                    diary.dirty = true;
                    if (diaryViewHolder.adapter.viewMode == 1) {
                        // A linear search by diaryId keeps the entries list free of duplicates;
                        // the diary is added only when no entry has the same id.
                        Iterator<?> it = collectionItem.entries.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                item = null;
                                break;
                            }
                            item = it.next();
                            if (Intrinsics.areEqual(((Diary) item).diaryId, diaryId)) {
                                break;
                            }
                        }
                        if (item == null) {
                            collectionItem.entries.add(diary);
                        }
                    }
                    // DiaryLoadedCallback then binds the diary (loading images if needed) or
                    // reports the failure through itemClick.
                    diary.fetchDiary(diaryViewHolder.adapter.repository, new DiaryLoadedCallback(diary, collectionItem, diaryViewHolder));
                } else if (!diary.imagesLoaded) {
                    // RebindCallback calls bind once the images are loaded.
                    diary.loadImages(diaryViewHolder.adapter.context, diaryViewHolder.adapter.repository, new RebindCallback(diary, diaryViewHolder));
                } else {
                    diaryViewHolder.bind(diary);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == 1) {
            // The parent supplies layout params, but attachToRoot is false because RecyclerView
            // attaches the view itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_collectionhead, parent, false);
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
            // The app-wide typeface is applied only when one is set and the inflated root is a
            // ViewGroup.
            if (App.customTypeface != null && viewGroup != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface customTypeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(companion, viewGroup, customTypeface);
            }
            return new HeadViewHolder(view);
        } else if (i != 2) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_collectiondiary, parent, false);
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (App.customTypeface != null && viewGroup != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface customTypeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(companion, viewGroup, customTypeface);
            }
            // The holder keeps the adapter so bind can read viewMode, context, repository and the
            // playback callbacks.
            return new DiaryViewHolder(this, view, this.itemClick);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_editcollection, parent, false);
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (App.customTypeface != null && viewGroup != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface customTypeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(companion, viewGroup, customTypeface);
            }
            return new EditViewHolder(view, this.itemClick);
        }
    }

    /**
     * PlayClickListener reads this field only when a click arrives, so setting it after binding
     * still takes effect.
     */
    public final void setOnRefresh(Function0<Unit> callback) {
        this.onRefresh = callback;
    }

    /**
     * Each play click on a diary passes its voiceUrl and a callback that updates that row's
     * progress and time.
     */
    public final void setOnSelect(Function2<? super String, ? super Function2<? super Integer, ? super Integer, Unit>, Unit> function) {
        this.onSelect = function;
    }

    /**
     * Header views are looked up once here and reused on every bind of position 0 in viewMode 0.
     */
    public static final class HeadViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_HEAD = 0;
        public final ImageButton favoriteButton;
        public final SimpleDraweeView imageView;
        public final View itemView;
        public final TextView nameText;

        public HeadViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.imageView = (SimpleDraweeView) view.findViewById(R.id.list_collectionhead_image);
            this.nameText = (TextView) view.findViewById(R.id.list_collectionhead_name);
            this.favoriteButton = (ImageButton) view.findViewById(R.id.list_collectionhead_favorite);
        }
    }

    public static final class EditViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_EDIT = 0;
        public final SimpleDraweeView imageView;
        public final View itemView;
        public final Function2<Integer, String, Unit> itemClick;
        public final TextInputEditText nameTextField;
        /**
         * Kept so the next bind can remove it before setting the field's text.
         */
        public CollectionNameWatcher nameWatcher;

        public EditViewHolder(View view, Function2<? super Integer, ? super String, Unit> itemClick) {
            super(view);
            this.itemView = view;
            this.itemClick = (Function2<Integer, String, Unit>) itemClick;
            this.imageView = (SimpleDraweeView) view.findViewById(R.id.list_editcollection_image);
            this.nameTextField = (TextInputEditText) view.findViewById(R.id.list_editcollection_name);
        }
    }

    /**
     * Holds one diary card's views plus the adapter, and is filled by bind after any fetching or
     * image loading.
     */
    public static final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_DIARY = 0;
        public final CollectionAdapter adapter;
        public final ImageView checkmark;
        public final MaterialCardView cardView;
        public final TextView contentText;
        public final TextView dayText;
        public final View itemView;
        public final Function2<Integer, String, Unit> itemClick;
        public final TextView nameText;
        public final SimpleDraweeView profileImage;
        public final ConstraintLayout pictureParent;
        /**
         * Replaced on every bind, so pictures and click handlers from a previous diary are not
         * reused.
         */
        public PictureAdapter picada;
        /**
         * Kept so the next bind can detach it before attaching a new one.
         */
        public TabLayoutMediator mediator;
        /**
         * Shared with PlayClickListener, which flips it to switch between start and stop;
         * onBindViewHolder clears it.
         */
        public boolean playing;
        public final TabLayout tabLayout;
        public final TextView titleText;
        public final ViewPager2 viewPager2;
        public final ImageView voiceImage;
        public final ConstraintLayout voiceParent;
        public final ProgressBar voiceProgress;
        public final TextView voiceTimeText;

        public DiaryViewHolder(CollectionAdapter collectionAdapter, View view, Function2<? super Integer, ? super String, Unit> itemClick) {
            super(view);
            this.adapter = collectionAdapter;
            this.itemView = view;
            this.itemClick = (Function2<Integer, String, Unit>) itemClick;
            this.checkmark = (ImageView) view.findViewById(R.id.list_collectiondiary_checkmark);
            this.cardView = (MaterialCardView) view.findViewById(R.id.list_collectiondiary_cardview);
            this.pictureParent = (ConstraintLayout) view.findViewById(R.id.list_collectiondiary_pictureparent);
            this.viewPager2 = (ViewPager2) view.findViewById(R.id.list_collectiondiary_viewpager);
            this.tabLayout = (TabLayout) view.findViewById(R.id.list_collectiondiary_tablayout);
            this.titleText = (TextView) view.findViewById(R.id.list_collectiondiary_title);
            this.contentText = (TextView) view.findViewById(R.id.list_collectiondiary_content);
            this.voiceParent = (ConstraintLayout) view.findViewById(R.id.list_collectiondiary_voiceparent);
            this.voiceImage = (ImageView) view.findViewById(R.id.list_collectiondiary_voiceimage);
            this.voiceProgress = (ProgressBar) view.findViewById(R.id.list_collectiondiary_voiceprogress);
            this.voiceTimeText = (TextView) view.findViewById(R.id.list_collectiondiary_voicetime);
            this.profileImage = (SimpleDraweeView) view.findViewById(R.id.list_collectiondiary_profile);
            this.nameText = (TextView) view.findViewById(R.id.list_collectiondiary_name);
            this.dayText = (TextView) view.findViewById(R.id.list_collectiondiary_day);
        }

        /**
         * Fills every view from a loaded diary. It is called from onBindViewHolder,
         * DiaryLoadedCallback and RebindCallback, and it reads the adapter's viewMode each time.
         */
        public final void bind(Diary diary) {
            SimpleDraweeView simpleDraweeView;
            String profileUri;
            int i = 0;
            // Diaries by the current user show the user's own nickname and picture; all others
            // show the partner's.
            if (Intrinsics.areEqual(diary.userId, MainActivity.Companion.getUserId())) {
                this.nameText.setText(MainActivity.myNickname);
                // An empty profile URI falls back to a bundled placeholder resource.
                if (MainActivity.myProfileImage.length() > 0) {
                    i = 1;
                }
                if (i != 0) {
                    simpleDraweeView = this.profileImage;
                    profileUri = MainActivity.myProfileImage;
                } else {
                    simpleDraweeView = this.profileImage;
                    profileUri = "res:///2131689478";
                }
            } else {
                this.nameText.setText(MainActivity.partnerNickname);
                if (MainActivity.partnerProfileImage.length() > 0) {
                    i = 1;
                }
                if (i != 0) {
                    simpleDraweeView = this.profileImage;
                    profileUri = MainActivity.partnerProfileImage;
                } else {
                    simpleDraweeView = this.profileImage;
                    profileUri = "res:///2131689478";
                }
            }
            simpleDraweeView.setImageURI(profileUri);
            // The third argument is true in every mode except 1.
            this.picada = new PictureAdapter(this.adapter.context, true, this.adapter.viewMode != 1);
            this.viewPager2.setAdapter(this.picada);
            // The old mediator is detached first so that only the new one keeps the tabs in step
            // with the pager.
            if (this.mediator != null) {
                this.mediator.detach();
            }
            this.mediator = new TabLayoutMediator(this.tabLayout, this.viewPager2, new FilterCallback(1));
            this.mediator.attach();
            // The picture area is hidden when the diary has no images.
            if (diary.images.isEmpty()) {
                this.pictureParent.setVisibility(View.GONE);
            } else {
                this.pictureParent.setVisibility(View.VISIBLE);
                this.picada.setPictures(diary.images);
                this.picada.notifyDataSetChanged();
            }
            this.titleText.setText(diary.title);
            // A non-empty contentHtml is shown after passing through e0_2.K; otherwise content is
            // shown as is.
            this.contentText.setText((diary.contentHtml.length() > 0 ? 1 : 0) != 0 ? e0_2.K(diary.contentHtml) : diary.content);
            long daytime = diary.daytime;
            Date date = null;
            // Only an 8-digit daytime is parsed as yyyyMMdd. Any other length leaves date null and
            // falls back to mdate, and a parse failure is rethrown unchecked.
            if (String.valueOf(daytime).length() == 8) {
                try {
                    date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(daytime));
                } catch (ParseException e) {
                    throw rethrow(e);
                }
            }
            if (date == null) {
                date = diary.mdate;
            }
            TextView textView = this.dayText;
            Context context = this.adapter.context;
            // Uses the device's medium date format for the current locale.
            java.text.DateFormat mediumDateFormat = DateFormat.getMediumDateFormat(context);
            String format = mediumDateFormat.format(date);
            textView.setText(format);
            // In viewMode 0 the checkmark is INVISIBLE (4), which keeps its layout space. In other
            // modes it shows the on or off icon from diary.dirty.
            if (this.adapter.viewMode == 0) {
                this.checkmark.setVisibility(View.INVISIBLE);
            } else {
                this.checkmark.setVisibility(View.VISIBLE);
                if (diary.dirty) {
                    this.checkmark.setImageResource(R.drawable.ic_check_on);
                } else {
                    this.checkmark.setImageResource(R.drawable.ic_check_off);
                }
            }
            // Cleared outside mode 1 so a recycled holder does not keep a selection handler.
            if (this.adapter.viewMode == 1) {
                this.picada.onClick = new PictureClickHandler(diary, this);
            } else {
                this.picada.onClick = null;
            }
            // voiceTime is in milliseconds; for example 125000 gives 125 s, which is 2 min 5
            // s, shown as "2.05".
            long totalSeconds = diary.voiceTime / ((long) 1000);
            long minutes = totalSeconds / ((long) 60);
            long seconds = totalSeconds % ((long) 60);
            // The voice row is shown only when voiceUrl is non-empty; the time shown is the full
            // length and the progress starts at 0.
            if ((diary.voiceUrl.length() == 0 ? 1 : 0) == 0) {
                this.voiceParent.setVisibility(View.VISIBLE);
                this.voiceImage.setImageResource(R.drawable.ic_recorder_play);
                TextView timeText = this.voiceTimeText;
                l_2.m(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2, "%d.%02d", "format(this, *args)", timeText);
                this.voiceProgress.setProgress(0);
                if (this.adapter.viewMode == 0) {
                    // Minutes and seconds are passed along so the time text can be restored when
                    // playback reports the end.
                    this.voiceParent.setOnClickListener(new PlayClickListener(this, diary, minutes, seconds));
                }
            } else {
                this.voiceParent.setVisibility(View.GONE);
            }
            this.cardView.setOnClickListener(new ClickActionHandler(this, diary, 1));
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The generic cast is erased, so the original exception is thrown unchanged; the
            // RuntimeException return type lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }
}
