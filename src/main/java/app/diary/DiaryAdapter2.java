/*
 * Shows a list of Diary entries in a RecyclerView and groups neighbouring entries that share a
 * daytime value under one header card. getItemViewType gives type 1 (UpViewHolder, with date and
 * day count) to an entry whose daytime differs from the one above it. It gives type 2
 * (DownViewHolder) to an entry with the same daytime, and type 9 (ProgressViewHolder) to a loading
 * row appended at the end. onBindViewHolder checks each entry before binding: it may ask the Diary
 * to fetch itself or its images through a callback that receives the holder and the diary. It
 * binds directly only when neither the title check nor the imagesLoaded flag calls for a load.
 * Both row holders share the picture pager setup, the voice-clip row, and the profile lookup from
 * MainActivity's static fields.
 */
package app.diary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callback3.LuvdaHelpers;
import app.callbacks.ChatItemClickListener;
import app.callbacks.ClickActionHandler;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickHandler2;
import app.callbacks.ItemClickListener;
import app.callbacks.ListClickDispatcher;
import app.gallery.GalleryItemClickListener;
import app.model.Diary;
import app.model.DiaryDatabase;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hg.Function0;
import hg.Function2;
import ig.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;

public final class DiaryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Every adapter position indexes straight into this list, and addLoadingItem appends to this
     * same list.
     */
    public ArrayList<Diary> diaryList;
    public androidx.fragment.app.FragmentManager fragmentManager;
    public boolean hasLoadingItem;
    /**
     * Handed to each row holder when it is created, and kept there as onItemClick.
     */
    public final Function2<Integer, Diary, Unit> itemClick;
    public Function2<? super String, ? super Function2<? super Integer, ? super Integer, Unit>, Unit> voiceAction;
    public Function0<Unit> onEmptyClick;
    /**
     * Passed to Diary.fetchDiary and Diary.loadImages whenever an entry needs loading before it
     * can be bound.
     */
    public final DiaryDatabase owner;

    /**
     * Keeps diaryList by reference without copying it, so changes the caller makes to that list
     * appear here once the adapter is notified.
     */
    public DiaryAdapter2(Context context, DiaryDatabase owner, ArrayList<Diary> diaryList, Function2<Integer, Diary, Unit> itemClick) {
        super();
        Intrinsics.e(diaryList, "diaryList");
        this.context = context;
        this.owner = owner;
        this.diaryList = diaryList;
        this.itemClick = itemClick;
    }

    @Override
    public final int getItemCount() {
        // The count includes the placeholder entry while a loading row is present.
        return this.diaryList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The loading row is recognised only at the last position and only while hasLoadingItem is
        // set. It returns 9, which falls to the default branch of onCreateViewHolder.
        if (position == this.diaryList.size() - 1 && this.hasLoadingItem) {
            return 9;
        } else {
            Object item = this.diaryList.get(position);
            Intrinsics.d(item, "diaryList[position]");
            Diary diary = (Diary) item;
            boolean sameDay;
            // The entry is compared only with the one directly above it. So daytimes d1, d1, d2,
            // d1 give types 1, 2, 1, 1: a day that comes back after another day starts a new
            // header.
            if (position > 0 && diary.daytime == ((Diary) this.diaryList.get(position - 1)).daytime) {
                sameDay = true;
            } else {
                sameDay = false;
            }

            return sameDay ? 2 : 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list are ignored rather than read.
        if (position >= 0 && position < this.diaryList.size()) {
            Object item = this.diaryList.get(position);
            Intrinsics.d(item, "diaryList[position]");
            Diary diary = (Diary) item;
            boolean diaryIdEmpty = false;
            boolean hasUser;
            // Entries with an empty userId get no binding at all, so a reused holder keeps
            // whatever it showed last.
            if (diary.userId.length() > 0) {
                hasUser = true;
            } else {
                hasUser = false;
            }

            if (hasUser) {
                boolean sameDay;
                // This repeats the same-day test from getItemViewType instead of asking the holder
                // for its type. The two must stay in step; otherwise the instanceof checks below
                // fail and the row is left unbound.
                if (position > 0 && diary.daytime == ((Diary) this.diaryList.get(position - 1)).daytime) {
                    sameDay = true;
                } else {
                    sameDay = false;
                }

                byte viewType;
                if (sameDay) {
                    viewType = 2;
                } else {
                    viewType = 1;
                }

                if (viewType == 1) {
                    UpViewHolder upHolder;
                    // The holder's class came from getItemViewType. If it is not the kind this
                    // branch expects, the method returns without touching it.
                    if (holder instanceof UpViewHolder) {
                        upHolder = (UpViewHolder) holder;
                    } else {
                        upHolder = null;
                    }

                    if (upHolder == null) {
                        return;
                    }

                    if (diary.diaryId.length() == 0) {
                        diaryIdEmpty = true;
                    }

                    // A header row with an empty diaryId is left as it is; only the same-day row
                    // has an empty-state layout.
                    if (diaryIdEmpty) {
                        return;
                    }

                    // Holders are recycled, so the playing flag from an earlier entry is cleared
                    // before new content arrives.
                    upHolder.isPlaying = false;
                    // There are three cases in order. If the title check passes, the Diary fetches
                    // itself through owner. Otherwise, if its images are not yet loaded, they are
                    // loaded with the adapter's context and owner. Only when neither applies is
                    // bind called here. Each callback is given this holder and the diary.
                    if (pg.h_2.X(diary.title)) {
                        diary.fetchDiary(upHolder.adapter.owner, new RecordStartHandler(upHolder, diary));
                    } else if (!diary.imagesLoaded) {
                        DiaryAdapter2 adapter = upHolder.adapter;
                        diary.loadImages(adapter.context, adapter.owner, new RecordStopHandler(upHolder, diary));
                    } else {
                        upHolder.bind(diary);
                    }
                } else {
                    DownViewHolder downHolder;
                    if (holder instanceof DownViewHolder) {
                        downHolder = (DownViewHolder) holder;
                    } else {
                        downHolder = null;
                    }

                    if (downHolder == null) {
                        return;
                    }

                    // The flag is cleared here too, for both the empty-state and the content
                    // paths.
                    downHolder.isPlaying = false;
                    if (diary.diaryId.length() == 0) {
                        diaryIdEmpty = true;
                    } else {
                        diaryIdEmpty = false;
                    }

                    if (diaryIdEmpty) {
                        // In the empty state the content and voice blocks are hidden, the prompt
                        // and the empty heart are shown, and the author's name and picture are
                        // still filled in.
                        downHolder.container.setVisibility(View.GONE);
                        downHolder.voiceContainer.setVisibility(View.GONE);
                        downHolder.emptyContainer.setVisibility(View.VISIBLE);
                        downHolder.heartIcon.setImageResource(R.drawable.ic_heart_cardbottom_empty);
                        downHolder.bindProfile(diary);
                        MaterialButton writeButton = downHolder.writeButton;
                        String userId = diary.userId;
                        MainActivity.Companion helper = MainActivity.Companion;
                        int titleRes;
                        // The prompt is diary_write_title1 when the Intrinsics.a check of the
                        // entry's userId against MainActivity.Companion.getUserId() passes, and
                        // diary_write_title2 otherwise.
                        if (Intrinsics.a(userId, MainActivity.Companion.getUserId())) {
                            titleRes = R.string.diary_write_title1;
                        } else {
                            titleRes = R.string.diary_write_title2;
                        }

                        writeButton.setText(titleRes);
                        downHolder.writeButton.setOnClickListener(new ClickDispatcher(diary, 6, downHolder));
                        // bind puts listeners on these three views. Clearing them stops a recycled
                        // holder from acting on an earlier entry, and leaves writeButton as the
                        // only live target in this state.
                        downHolder.profileImage.setOnClickListener(null);
                        downHolder.nameText.setOnClickListener(null);
                        downHolder.view.setOnClickListener(null);
                    } else {
                        // voiceContainer is not set here because bind sets its visibility from
                        // voiceUrl.
                        downHolder.container.setVisibility(View.VISIBLE);
                        downHolder.emptyContainer.setVisibility(View.GONE);
                        downHolder.heartIcon.setImageResource(R.drawable.ic_heart_cardbottom);
                        // This is the same three-step load as the header path, with callbacks
                        // built for a DownViewHolder.
                        if (pg.h_2.X(diary.title)) {
                            diary.fetchDiary(downHolder.adapter.owner, new ConditionalDiaryLoader(downHolder, diary));
                        } else if (!diary.imagesLoaded) {
                            DiaryAdapter2 adapter = downHolder.adapter;
                            diary.loadImages(adapter.context, adapter.owner, new DiaryLoader(downHolder, diary));
                        } else {
                            downHolder.bind(diary);
                        }
                    }
                }
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        switch (viewType) {
            case 1: {
                // Type 1 inflates the header layout without attaching it to parent; RecyclerView
                // attaches it later.
                View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_diaryup, parent, false);
                ViewGroup parentPanel = view instanceof ViewGroup ? (ViewGroup) view : null;
                // When App.customTypeface is set and the root is a ViewGroup, the root and
                // typeface go to MainActivity.Companion.applyTypeface before the holder looks up
                // its child views.
                if (App.customTypeface != null && parentPanel != null) {
                    MainActivity.Companion helper = MainActivity.Companion;
                    Typeface customTypeface = App.customTypeface;
                    Intrinsics.b(customTypeface);
                    MainActivity.Companion.applyTypeface(helper, parentPanel, customTypeface);
                }
                Intrinsics.d(view, "view");
                return new UpViewHolder(this, view, this.itemClick);
            }
            case 2: {
                // Type 2 inflates the same-day layout and applies the same typeface step.
                View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_diarydown, parent, false);
                ViewGroup parentPanel = view instanceof ViewGroup ? (ViewGroup) view : null;
                if (App.customTypeface != null && parentPanel != null) {
                    MainActivity.Companion helper = MainActivity.Companion;
                    Typeface customTypeface = App.customTypeface;
                    Intrinsics.b(customTypeface);
                    MainActivity.Companion.applyTypeface(helper, parentPanel, customTypeface);
                }
                Intrinsics.d(view, "view");
                return new DownViewHolder(this, view, this.itemClick);
            }
        }

        // Every other type, including 9 from getItemViewType, gets the progress layout.
        View view = androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_progress, parent, false,
                "from(context).inflate(R.\u2026_progress, parent, false)");
        return new ProgressViewHolder(view);
    }

    /**
     * Sets the flag and appends a placeholder Diary, so getItemCount covers the spinner row.
     * Whoever removes the placeholder also has to clear hasLoadingItem, or the real last entry
     * would be reported as type 9.
     */
    public final void addLoadingItem() {
        this.hasLoadingItem = true;
        this.diaryList.add(new Diary("", null, null, null, null, 0L, 8190));
    }

    /**
     * Row for an entry that shares its daytime with the entry above. It has no date header; it
     * shows pictures, text, a voice clip and the author, or an empty-state prompt with a write
     * button.
     */
    public static final class DownViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final DiaryAdapter2 adapter;
        public final ConstraintLayout container;
        public final TextView contentText;
        public final ConstraintLayout emptyContainer;
        public final ImageView heartIcon;
        /**
         * Cleared on every bind. DownPlaybackProgress sets it to true while a clip reports
         * progress and back to false when it stops.
         */
        public boolean isPlaying;
        public final TextView nameText;
        public final Function2<Integer, Diary, Unit> onItemClick;
        /**
         * Kept so the next bind can detach it before a new pager adapter is linked to the tabs.
         */
        private TabLayoutMediator tabMediator;
        public final ConstraintLayout pictureContainer;
        public PictureAdapter pictureAdapter;
        public final ViewPager2 picturePager;
        public final TabLayout pictureTabs;
        public final SimpleDraweeView profileImage;
        public final TextView titleText;
        public final MaterialButton writeButton;
        public final View view;
        public final ConstraintLayout voiceContainer;
        public final ImageView voiceIcon;
        public final ProgressBar voiceProgress;
        public final TextView voiceTime;

        /**
         * Looks up each child view once. The ids must exist in listitem_diarydown, or findViewById
         * leaves the field null.
         */
        public DownViewHolder(DiaryAdapter2 adapter, View view, Function2<? super Integer, ? super Diary, Unit> itemClick) {
            super(view);
            Intrinsics.e(adapter, "adapter");
            Intrinsics.e(itemClick, "itemClick");
            this.adapter = adapter;
            this.view = view;
            this.onItemClick = (Function2<Integer, Diary, Unit>) itemClick;
            this.container = (ConstraintLayout) view.findViewById(R.id.list_diarydn_container);
            this.heartIcon = (ImageView) view.findViewById(R.id.list_diarydn_heart);
            this.emptyContainer = (ConstraintLayout) view.findViewById(R.id.list_diarydn_empty);
            this.writeButton = (MaterialButton) view.findViewById(R.id.list_diarydn_writebtn);
            this.pictureContainer = (ConstraintLayout) view.findViewById(R.id.list_diarydn_pictureparent);
            this.picturePager = (ViewPager2) view.findViewById(R.id.list_diarydn_viewpager);
            this.pictureTabs = (TabLayout) view.findViewById(R.id.list_diarydn_tablayout);
            this.voiceContainer = (ConstraintLayout) view.findViewById(R.id.list_diarydn_voiceparent);
            this.voiceIcon = (ImageView) view.findViewById(R.id.list_diarydn_voiceimage);
            this.voiceProgress = (ProgressBar) view.findViewById(R.id.list_diarydn_voiceprogress);
            this.voiceTime = (TextView) view.findViewById(R.id.list_diarydn_voicetime);
            this.titleText = (TextView) view.findViewById(R.id.list_diarydn_title);
            this.contentText = (TextView) view.findViewById(R.id.list_diarydn_content);
            this.profileImage = (SimpleDraweeView) view.findViewById(R.id.list_diarydn_profile);
            this.nameText = (TextView) view.findViewById(R.id.list_diarydn_name);
        }

        public final void bind(final Diary diary) {
            bindProfile(diary);
            // A new PictureAdapter is made on every bind, so pictures from the previous entry
            // cannot stay in the pager.
            PictureAdapter pictureAdapter = new PictureAdapter(this.adapter.context, true, true);
            this.pictureAdapter = pictureAdapter;
            this.picturePager.setAdapter(pictureAdapter);
            // A TabLayoutMediator listens on both the pager and the tabs. Detaching the old one
            // first keeps it from reacting next to the new one.
            if (this.tabMediator != null) {
                this.tabMediator.detach();
            }
            // The mediator is attached only after setAdapter, because TabLayoutMediator requires
            // the ViewPager2 to have an adapter when it attaches.
            this.tabMediator = new TabLayoutMediator(this.pictureTabs, this.picturePager, new HeadlessCallback(0));
            this.tabMediator.attach();
            // With no images the whole picture block is hidden, though the empty adapter still
            // stays installed on the pager.
            if (diary.images.isEmpty()) {
                this.pictureContainer.setVisibility(View.GONE);
            } else {
                this.pictureContainer.setVisibility(View.VISIBLE);
                PictureAdapter pictures = this.pictureAdapter;
                if (pictures == null) {
                    Intrinsics.i("picada");
                    throw null;
                }
                pictures.setPictures(diary.images);
                RecyclerView.Adapter refreshed = this.pictureAdapter;
                if (refreshed == null) {
                    Intrinsics.i("picada");
                    throw null;
                }
                refreshed.notifyDataSetChanged();
            }

            this.titleText.setText(diary.title);
            // A non-empty contentHtml takes priority and is passed through
            // androidx.biometric.e0_2.K before display; otherwise the plain content text is shown.
            if (diary.contentHtml.length() > 0) {
                this.contentText.setText(androidx.biometric.e0_2.K(diary.contentHtml));
            } else {
                this.contentText.setText(diary.content);
            }

            // An empty voiceUrl hides the voice row, and no listener is set on it.
            if (diary.voiceUrl.length() == 0) {
                this.voiceContainer.setVisibility(View.GONE);
            } else {
                this.voiceContainer.setVisibility(View.VISIBLE);
                this.voiceIcon.setImageResource(R.drawable.ic_recorder_play);
                // voiceTime is divided by 1000 and then split by 60. For example, 125400 gives
                // 125, which is minute 2 and second 5, shown with %d.%02d as 2.05. Any remainder
                // under 1000 is dropped.
                long seconds = diary.voiceTime / 1000;
                long divisor = 60;
                long minute = seconds / divisor;
                long second = seconds % divisor;
                TextView voiceTimeText = this.voiceTime;
                androidx.appcompat.widget.l_2.m(new Object[]{minute, second}, 2, "%d.%02d", "format(this, *args)", voiceTimeText);
                // Progress restarts at zero on every bind, because the holder may have played
                // another entry's clip.
                this.voiceProgress.setProgress(0);
                // The listener is given the holder, the diary and the minute and second computed
                // above.
                this.voiceContainer.setOnClickListener(new RecordToggleClickListener(this, diary, minute, second));
            }

            // Each of the three click targets receives this holder and the diary, together with
            // its own int code.
            this.profileImage.setOnClickListener(new ItemClickListener(this, 3, diary));
            this.nameText.setOnClickListener(new ChatItemClickListener(this, diary, 1));
            this.view.setOnClickListener(new ClickActionHandler(this, diary, 2));
        }

        public final void bindProfile(Diary diary) {
            TextView nameText = this.nameText;
            String userId = diary.userId;
            MainActivity.Companion helper = MainActivity.Companion;
            SimpleDraweeView profileImage;
            String imageUri;
            if (Intrinsics.a(userId, MainActivity.Companion.getUserId())) {
                nameText.setText(MainActivity.myNickname);
                if (MainActivity.myProfileImage.length() <= 0) {
                    profileImage = this.profileImage;
                    imageUri = "res:///2131689478";
                } else {
                    profileImage = this.profileImage;
                    imageUri = MainActivity.myProfileImage;
                }
            } else {
                nameText.setText(MainActivity.partnerNickname);
                if (MainActivity.partnerProfileImage.length() <= 0) {
                    profileImage = this.profileImage;
                    imageUri = "res:///2131689478";
                } else {
                    profileImage = this.profileImage;
                    imageUri = MainActivity.partnerProfileImage;
                }
            }

            profileImage.setImageURI(imageUri);
        }
    }

    /**
     * Holds the listitem_progress view used for the loading row; no data is ever bound to it.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {

            super(itemView);

        }
    }

    /**
     * First row of each day. It shows the same pictures, text, voice clip and author as
     * DownViewHolder, adds a date, a day count and a heart that reflects diary.loaded, and has no
     * empty state.
     */
    public static final class UpViewHolder extends RecyclerView.ViewHolder {
        public final DiaryAdapter2 adapter;
        public final TextView contentText;
        public final TextView countdownText;
        public final TextView dayText;
        /**
         * Cleared on every bind; UpPlaybackProgress turns it on while a clip reports progress.
         */
        public boolean isPlaying;
        public final TextView nameText;
        public final Function2<Integer, Diary, Unit> onItemClick;
        public final MaterialCardView cardView;
        private TabLayoutMediator tabMediator;
        public final ConstraintLayout pictureContainer;
        public PictureAdapter pictureAdapter;
        public final ViewPager2 picturePager;
        public final TabLayout pictureTabs;
        public final SimpleDraweeView profileImage;
        public final TextView titleText;
        public final View view;
        public final ConstraintLayout voiceContainer;
        public final ImageView voiceIcon;
        public final ProgressBar voiceProgress;
        public final TextView voiceTime;
        public final ImageView heartIcon;

        /**
         * The ids looked up here must exist in listitem_diaryup, or the matching fields are null.
         */
        public UpViewHolder(DiaryAdapter2 adapter, View view, Function2<? super Integer, ? super Diary, Unit> itemClick) {
            super(view);
            Intrinsics.e(adapter, "adapter");
            Intrinsics.e(itemClick, "itemClick");
            this.adapter = adapter;
            this.view = view;
            this.onItemClick = (Function2<Integer, Diary, Unit>) itemClick;
            this.dayText = (TextView) view.findViewById(R.id.list_diary_day);
            this.countdownText = (TextView) view.findViewById(R.id.list_diary_countdown);
            this.cardView = (MaterialCardView) view.findViewById(R.id.list_diary_cardview);
            this.pictureContainer = (ConstraintLayout) view.findViewById(R.id.list_diary_pictureparent);
            this.picturePager = (ViewPager2) view.findViewById(R.id.list_diary_viewpager);
            this.pictureTabs = (TabLayout) view.findViewById(R.id.list_diary_tablayout);
            this.titleText = (TextView) view.findViewById(R.id.list_diary_title);
            this.contentText = (TextView) view.findViewById(R.id.list_diary_content);
            this.voiceContainer = (ConstraintLayout) view.findViewById(R.id.list_diary_voiceparent);
            this.voiceIcon = (ImageView) view.findViewById(R.id.list_diary_voiceimage);
            this.voiceProgress = (ProgressBar) view.findViewById(R.id.list_diary_voiceprogress);
            this.voiceTime = (TextView) view.findViewById(R.id.list_diary_voicetime);
            this.profileImage = (SimpleDraweeView) view.findViewById(R.id.list_diary_profile);
            this.nameText = (TextView) view.findViewById(R.id.list_diary_name);
            this.heartIcon = (ImageView) view.findViewById(R.id.list_diary_heart);
        }

        public final void bind(final Diary diary) {
            // This does the same profile lookup as DownViewHolder.bindProfile, written inline,
            // with the two branches of each picture check in the opposite order.
            TextView nameText = this.nameText;
            final String userId = diary.userId;
            MainActivity.Companion mainHelper = MainActivity.Companion;
            SimpleDraweeView profileImage;
            String imageUri;
            if (Intrinsics.a(userId, MainActivity.Companion.getUserId())) {
                nameText.setText(MainActivity.myNickname);
                if (MainActivity.myProfileImage.length() > 0) {
                    profileImage = this.profileImage;
                    imageUri = MainActivity.myProfileImage;
                } else {
                    profileImage = this.profileImage;
                    imageUri = "res:///2131689478";
                }
            } else {
                nameText.setText(MainActivity.partnerNickname);
                if (MainActivity.partnerProfileImage.length() > 0) {
                    profileImage = this.profileImage;
                    imageUri = MainActivity.partnerProfileImage;
                } else {
                    profileImage = this.profileImage;
                    imageUri = "res:///2131689478";
                }
            }

            profileImage.setImageURI(imageUri);
            // The picture setup matches DownViewHolder: a fresh adapter, then the old mediator
            // detached before a new one is attached.
            PictureAdapter pictureAdapter = new PictureAdapter(this.adapter.context, true, true);
            this.pictureAdapter = pictureAdapter;
            this.picturePager.setAdapter(pictureAdapter);
            if (this.tabMediator != null) {
                this.tabMediator.detach();
            }
            this.tabMediator = new TabLayoutMediator(this.pictureTabs, this.picturePager, new HeadlessCallback(0));
            this.tabMediator.attach();
            if (diary.images.isEmpty()) {
                this.pictureContainer.setVisibility(View.GONE);
            } else {
                this.pictureContainer.setVisibility(View.VISIBLE);
                PictureAdapter pictures = this.pictureAdapter;
                if (pictures == null) {
                    Intrinsics.i("picada");
                    throw null;
                }
                pictures.setPictures(diary.images);
                RecyclerView.Adapter refreshed = this.pictureAdapter;
                if (refreshed == null) {
                    Intrinsics.i("picada");
                    throw null;
                }
                refreshed.notifyDataSetChanged();
            }

            this.titleText.setText(diary.title);
            if (diary.contentHtml.length() > 0) {
                this.contentText.setText(androidx.biometric.e0_2.K(diary.contentHtml));
            } else {
                this.contentText.setText(diary.content);
            }

            // daytime is parsed into a Date first. When that gives null, the entry's stored mdate
            // is shown instead.
            Date parsed = LuvdaHelpers.CommonUtils.parseDayKey(diary.daytime);
            Date date = parsed;
            if (parsed == null) {
                date = diary.mdate;
            }
            this.dayText.setText(LuvdaHelpers.CommonUtils.formatMediumDate(date, this.adapter.context));
            // Turns MainActivity.startDate into the same day-key form as daytime, so the two can
            // be passed to daysBetweenInclusive.
            long key = LuvdaHelpers.CommonUtils.dateToDayKey(MainActivity.startDate, true);
            int countDays = LuvdaHelpers.CommonUtils.daysBetweenInclusive(key, diary.daytime);
            TextView countdownText = this.countdownText;
            String countdownFormat = this.adapter.context.getString(R.string.diary_countdown);
            Intrinsics.d(countdownFormat, "adapter.context.getStrin\u2026R.string.diary_countdown)");
            // countDays fills the one placeholder in the diary_countdown string.
            androidx.appcompat.widget.l_2.m(new Object[]{countDays}, 1, countdownFormat, "format(this, *args)", countdownText);
            // The filled heart shows when diary.loaded is true, and the empty one otherwise.
            this.heartIcon.setImageResource(diary.loaded ? R.drawable.ic_heart_cardup : R.drawable.ic_heart_cardup_empty);

            if (diary.voiceUrl.length() == 0) {
                this.voiceContainer.setVisibility(View.GONE);
            } else {
                this.voiceContainer.setVisibility(View.VISIBLE);
                this.voiceIcon.setImageResource(R.drawable.ic_recorder_play);
                // The split works as in DownViewHolder: 61000 becomes 61, which is minute 1 and
                // second 1, shown as 1.01.
                long seconds = diary.voiceTime / 1000;
                long divisor = 60;
                long minute = seconds / divisor;
                long second = seconds % divisor;
                TextView voiceTimeText = this.voiceTime;
                androidx.appcompat.widget.l_2.m(new Object[]{minute, second}, 2, "%d.%02d", "format(this, *args)", voiceTimeText);
                this.voiceProgress.setProgress(0);
                this.voiceContainer.setOnClickListener(new RecorderPlayClickListener(this, diary, minute, second));
            }

            this.profileImage.setOnClickListener(new ListClickDispatcher(this, 4, diary));
            this.nameText.setOnClickListener(new GalleryItemClickListener(this, 6, diary));
            // Here the card takes the main click, where DownViewHolder uses its whole row view.
            this.cardView.setOnClickListener(new ClickHandler2(this, 5, diary));
        }
    }
}
