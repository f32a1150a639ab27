/*
 * A full-width dialog that lets the user pick one collection of the current couple. onCreate reads
 * a preselected id from the "collectionid" argument. onViewCreated builds a
 * CollectionSelectAdapter over this fragment's collections list and queries Firestore for
 * couples/<coupleId>/collections ordered by mdate; CollectionsLoadCallback then refills that same
 * list and refreshes the adapter. Tapping a row runs CollectionSelectCallback, which records the
 * id and sets every item's loaded flag so only the match shows a checked radio.
 * DismissAndSelectCallback closes the dialog and passes a document id and the adapter's
 * selectedCollectionId to onCollectionChosen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.callback3.SuccessDispatcher;
import app.model.CollectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SelectCollectionDialog extends DialogFragment {
    /**
     * Receiver of the final choice; it starts as a no-op, so invoking it before a caller assigns
     * one does nothing.
     */
    public Function2<? super String, ? super String, Unit> onCollectionChosen;
    /**
     * Shared by reference with the adapter; the load callback clears and refills this same
     * instance rather than replacing it.
     */
    public ArrayList<CollectionItem> collections;
    /**
     * An empty string means nothing is selected; it is set from the arguments in onCreate and from
     * row taps.
     */
    public String selectedCollectionId;
    /**
     * Assigned in onViewCreated; the callbacks below throw UninitializedPropertyAccessException if
     * they run while it is still null.
     */
    public CollectionSelectAdapter adapter;
    public static final int DEFAULT_CODE = 0;
    /**
     * Maps view ids to views already found in the current hierarchy.
     */
    public LinkedHashMap viewCache;

    public SelectCollectionDialog() {
        this.viewCache = new LinkedHashMap();
        this.onCollectionChosen = NoOpPairCallback.INSTANCE;
        this.collections = new ArrayList<>();
        this.selectedCollectionId = "";
    }

    /**
     * Returns the cached view when present; otherwise it searches the root view and caches only a
     * non-null hit. Before onCreateView or after the view is destroyed, getView is null and so is
     * the result.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle oBundle = getArguments();
        String collectionId = oBundle != null ? oBundle.getString("collectionid") : null;
        // A missing bundle and a missing key both leave the id empty.
        this.selectedCollectionId = collectionId != null ? collectionId : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_selectcollection, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups after the view is recreated do not return views from the
        // destroyed hierarchy.
        this.viewCache.clear();
    }


    @Override
    public void onStart() {
        super.onStart();

        // ダイアログを横幅いっぱいで表示
        Window dialogWindow;
        WindowManager.LayoutParams attributes;
        // getDialog() and getWindow() can both be null, so each step down to the window attributes
        // is checked.
        if (getDialog() != null) {
            dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                attributes = dialogWindow.getAttributes();
            } else {
                attributes = null;
            }
        } else {
            attributes = null;
        }

        if (attributes != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, with the height fitted
            // to the content.
            attributes.width = -1;
            attributes.height = -2;
            dialogWindow = null;
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialogWindow = dialog.getWindow();
            }

            if (dialogWindow != null) {
                // The changed attributes take effect only once they are written back to the
                // window.
                dialogWindow.setAttributes(attributes);
            }
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup)view : null;

        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }

        Context context = requireContext();
        ArrayList<CollectionItem> list = this.collections;

        // An inner class instance bound to this dialog, so row taps update this fragment's
        // selection and list.
        Function1<String,Unit> selectEvent = new CollectionSelectCallback();

        this.adapter = new CollectionSelectAdapter(context, list, selectEvent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        ((RecyclerView) this.findCachedView(R.id.dialog_selectcollection_list)).setLayoutManager(layoutManager);
        RecyclerView listView = (RecyclerView) this.findCachedView(R.id.dialog_selectcollection_list);
        CollectionSelectAdapter collectionAdapter = this.adapter;
        // Always true here because the adapter was just assigned; the else path throws like
        // Kotlin's lateinit check.
        if(collectionAdapter != null){
            listView.setAdapter(collectionAdapter);
            // OK ボタンのイベント設定
            ((MaterialButton) this.findCachedView(R.id.dialog_selectcollection_okbutton)).setOnClickListener(new ClickDispatcher(2,this));

            // キャンセルボタンのイベント設定
            ((MaterialButton) this.findCachedView(R.id.dialog_selectcollection_cancelbutton)).setOnClickListener(new ClickHandler(2, this));

            // コレクション一覧取得
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            CollectionReference couples = firestore.collection("couples");
            MainActivity.Companion companion = MainActivity.Companion;
            // Results arrive in ascending mdate order. Only the success path is listened to, so a
            // failed query leaves the list as it was.
            Task<QuerySnapshot> query = couples.document(MainActivity.Companion.getCoupleId())
                    .collection("collections")
                    .orderBy("mdate")
                    .get();

            hg.Function1<QuerySnapshot, Unit> loadCallback = new CollectionsLoadCallback();

            // The load callback is wrapped with code 1 in SuccessDispatcher and registered for the
            // query's success.
            query.addOnSuccessListener(new SuccessDispatcher(loadCallback, 1));
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }


    }

    /**
     * Shared stateless default for onCollectionChosen; both strings are null-checked and then
     * ignored.
     */
    public static final class NoOpPairCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
        public static final SelectCollectionDialog.NoOpPairCallback INSTANCE = new SelectCollectionDialog.NoOpPairCallback();

        public NoOpPairCallback() {
            super(2);
        }

        @Override
        public final Unit invoke(String first, String second) {
            Intrinsics.checkNotNullParameter(first, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(second, "<anonymous parameter 1>");
            return Unit.INSTANCE;
        }
    }

    public static final class DismissAndSelectCallback extends Lambda<Unit> implements Function1<DocumentReference, Unit> {
        public final SelectCollectionDialog dialog;

        public DismissAndSelectCallback(SelectCollectionDialog dialog) {
            super(1);
            this.dialog = dialog;
        }

        @Override
        public final Unit invoke(DocumentReference doc) {
            // The dialog is dismissed before the callback runs.
            this.dialog.dismiss();
            Function2<? super String, ? super String, Unit> chosenCallback = this.dialog.onCollectionChosen;
            String docId = doc.getId();
            Intrinsics.checkNotNullExpressionValue(docId, "doc.id");
            CollectionSelectAdapter collectionAdapter = this.dialog.adapter;
            if (collectionAdapter != null) {
                // The first argument is the id of the given document; the second is the adapter's
                // stored selection, not this dialog's selectedCollectionId field.
                chosenCallback.invoke(docId, collectionAdapter.selectedCollectionId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            return Unit.INSTANCE;
        }
    }
    private final class CollectionSelectCallback extends Lambda<Unit> implements Function1<String, Unit> {

        CollectionSelectCallback() {
            super(1);
        }

        @Override
        public final Unit invoke(String collectionid) {
            Intrinsics.checkNotNullParameter(collectionid, "collectionid");
            // Tapping the same row twice keeps the same id; there is no deselect.
            SelectCollectionDialog.this.selectedCollectionId = collectionid;
            Iterator<CollectionItem> iterator = SelectCollectionDialog.this.collections.iterator();

            while (iterator.hasNext()) {
                CollectionItem oCol = iterator.next();
                // Every item is rewritten, so the previous choice is cleared. With unique ids
                // exactly one item ends up loaded, and none does when no id matches.
                oCol.loaded = Intrinsics.areEqual(oCol.id, SelectCollectionDialog.this.selectedCollectionId);
            }

            CollectionSelectAdapter collectionAdapter = SelectCollectionDialog.this.adapter;
            if (collectionAdapter != null) {
                // A full refresh, because any number of radio icons may have changed.
                collectionAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            return Unit.INSTANCE;
        }


    }

    private final class CollectionsLoadCallback extends Lambda<Unit> implements hg.Function1<QuerySnapshot, Unit> {

        CollectionsLoadCallback() {
            super(1);
        }

        @Override
        public final Unit invoke(QuerySnapshot it) {
            // Cleared first so that repeated loads replace the rows rather than append to them.
            SelectCollectionDialog.this.collections.clear();
            Iterator<DocumentSnapshot> iterator = it.getDocuments().iterator();

            while (iterator.hasNext()) {
                DocumentSnapshot doc = iterator.next();
                // Missing fields get defaults: empty strings for title, imageurl and muserid,
                // false for isfavorite, the current time for mdate and 0 for diarycount.
                String text = doc.getString("title");
                if (text == null) {
                    text = "";
                }

                String title = text;
                Boolean favoriteValue = doc.getBoolean("isfavorite");
                boolean favorite;
                if (favoriteValue != null) {
                    favorite = favoriteValue;
                } else {
                    favorite = false;
                }

                boolean isFavorite = favorite;
                text = doc.getString("imageurl");
                if (text == null) {
                    text = "";
                }

                String imageUrl = text;
                Date dateValue = doc.getDate("mdate");
                if (dateValue == null) {
                    dateValue = new Date();
                }

                Date mDate = dateValue;
                text = doc.getString("muserid");
                if (text == null) {
                    text = "";
                }

                String mUserId = text;
                Number diaryCountValue = doc.getLong("diarycount");
                long diaryCount;
                if (diaryCountValue != null) {
                    diaryCount = diaryCountValue.longValue();
                } else {
                    diaryCount = 0L;
                }

                CollectionItem oCol = new CollectionItem(doc.getId(), title, isFavorite, imageUrl, mDate, mUserId, diaryCount);

                // Marks the preselected collection so its radio shows as checked on first display.
                oCol.loaded = Intrinsics.areEqual(oCol.id, SelectCollectionDialog.this.selectedCollectionId);
                SelectCollectionDialog.this.collections.add(oCol);
            }

            CollectionSelectAdapter collectionAdapter = SelectCollectionDialog.this.adapter;
            if (collectionAdapter != null) {
                // Refreshed once after all documents are added, so the adapter redraws size + 1
                // rows in a single pass.
                collectionAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            return Unit.INSTANCE;
        }

    }

}
