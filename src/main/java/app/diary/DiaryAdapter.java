/*
 * RecyclerView adapter that shows a list of diaries as album rows with a cover image, an image
 * count and a date. Binding a row may run up to two asynchronous steps. If the title is blank,
 * Diary.fetchDiary runs first and BindOnConfirm binds the row on success. DiaryViewHolder.bind
 * then loads the images when they are not loaded yet, and bindContent fills the views.
 * addLoadingItem appends a placeholder diary with an empty id: getItemViewType gives it the
 * progress layout while showingLoader is set, and onBindViewHolder never binds it.
 */
package app.diary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler2;
import app.model.Diary;
import app.model.DiaryDatabase;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Shared with the caller and mutated in place by addLoadingItem; the last entry may be the
     * loading placeholder.
     */
    public ArrayList<Diary> diaries;
    public final DiaryDatabase repository;
    /**
     * Set by addLoadingItem; while true, the last position uses the progress layout.
     */
    public boolean showingLoader;

    public static final class DiaryViewHolder extends RecyclerView.ViewHolder {
        public final DiaryAdapter adapter;
        public final SimpleDraweeView coverImage;
        public final TextView countText;
        public final TextView dateText;
        public final View view;

        public DiaryViewHolder(DiaryAdapter diaryAdapter, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(diaryAdapter, "adapter");
            this.adapter = diaryAdapter;
            this.view = view;
            this.coverImage = (SimpleDraweeView) view.findViewById(R.id.list_album_image);
            this.countText = (TextView) view.findViewById(R.id.list_album_imagecount);
            this.dateText = (TextView) view.findViewById(R.id.list_album_date);
        }

        /**
         * The images-loaded callback ignores its flag and calls bindContent whether or not loading
         * succeeded.
         */
        public final void bind(final Diary diary) {
            if (diary.imagesLoaded) {
                bindContent(diary);
            } else {
                Context context = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                final class ImagesLoadedCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
                    ImagesLoadedCallback() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(Boolean loaded) {
                        loaded.booleanValue();
                        DiaryViewHolder.this.bindContent(diary);
                        return Unit.INSTANCE;
                    }
                }
                diary.loadImages(context, this.adapter.repository, new ImagesLoadedCallback());
            }
        }

        public final void bindContent(Diary diary) {
            boolean z = true;
            // Shows the image count as text; for example three images display "3".
            if (!diary.images.isEmpty()) {
                this.countText.setVisibility(View.VISIBLE);
                this.countText.setText(String.valueOf(diary.images.size()));
                // The cover is set only from a non-empty url of the first image.
                if (diary.images.get(0).url.length() <= 0) {
                    z = false;
                }
                // With an empty first url, setImageURI is not called, so a recycled view keeps the
                // image it already had.
                if (z) {
                    this.coverImage.setImageURI(diary.images.get(0).url);
                }
            } else {
                this.countText.setVisibility(View.INVISIBLE);
                this.coverImage.setImageURI("http://images.example/static/img/diary.png");
            }
            // daytime holds the day as a yyyyMMdd number; otherwise the stored date is used
            String strValueOf = String.valueOf(diary.daytime);
            Date date = null;
            // Only an eight-digit value is parsed; a daytime of 0 becomes "0", has length 1, and
            // falls back to mdate.
            if (strValueOf.length() == 8) {
                try {
                    date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(strValueOf);
                } catch (ParseException e) {
                    // A parse failure is rethrown unchanged instead of falling back to mdate.
                    throw rethrow(e);
                }
            }
            if (date == null) {
                date = diary.mdate;
            }
            TextView textView = this.dateText;
            Intrinsics.checkNotNullParameter(date, "date");
            // Whichever date was chosen is shown as year.month.day with dots.
            String str = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
            Intrinsics.checkNotNullExpressionValue(str, "formatter.format(date)");
            textView.setText(str);
            this.view.setOnClickListener(new ClickHandler2(this, 4, diary));
        }

        // Rethrows a checked exception unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public DiaryAdapter(Context context, DiaryDatabase diaryDatabase, ArrayList<Diary> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "diaryList");
        this.context = context;
        this.repository = diaryDatabase;
        this.diaries = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.diaries.size();
    }

    // 9 marks the trailing loading row, 0 a diary row
    @Override
    public final int getItemViewType(int position) {
        // Only the last position is a loader row, and only while showingLoader is set; with five
        // items, position 4 returns 9 and positions 0 to 3 return 0.
        return (position == this.diaries.size() - 1 && this.showingLoader) ? 9 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against positions beyond the current list, which can change under the adapter.
        if (position < 0 || position >= this.diaries.size()) {
            return;
        }
        Object obj = this.diaries.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "diaryList[position]");
        Diary diary = (Diary) obj;
        boolean z = true;
        // Rows with an empty or blank id are left unbound; this includes the loading placeholder.
        if (diary.diaryId.length() <= 0) {
            z = false;
        }
        if (z) {
            DiaryViewHolder diaryViewHolder = holder instanceof DiaryViewHolder ? (DiaryViewHolder) holder : null;
            if (diaryViewHolder == null || StringsKt.isBlank(diary.diaryId)) {
                return;
            }
            // A blank title means the diary has not been fetched yet, so the fetch runs first and
            // binding waits for its result.
            if (StringsKt.isBlank(diary.title)) {
                diary.fetchDiary(diaryViewHolder.adapter.repository, new BindOnConfirm(diaryViewHolder, diary));
            } else {
                diaryViewHolder.bind(diary);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate;
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewGroup viewGroup = null;
        // Type 0 gets an album row; any other type, including 9, gets the progress row.
        if (viewType == 0) {
            viewInflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_album, parent, false);
            if (viewInflate instanceof ViewGroup) {
                viewGroup = (ViewGroup) viewInflate;
            }
            // The app-wide typeface, when set, is applied to the whole inflated row tree.
            if (App.customTypeface != null && viewGroup != null) {
                MainActivity.Companion mainHelper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
            }
            Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
            return new DiaryViewHolder(this, viewInflate);
        }
        View progressView = InflateHelper.inflate(this.context, R.layout.listitem_progress, parent, false, "from(context).inflate(R.…_progress, parent, false)");
        return new ProgressViewHolder(progressView);
    }

    public final void addLoadingItem() {
        this.showingLoader = true;
        // The placeholder's empty id is what makes onBindViewHolder skip it.
        this.diaries.add(new Diary("", null, null, null, null, 0L, 8190));
    }
}
