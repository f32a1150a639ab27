/*
 * Loads older pages of the current user's petitions as the list scrolls, continuing from where
 * PetitionActivity's first page ended. The scroll base class asks isLastPage and isLoading, which
 * read the reachedEnd and isLoading flags that the activity also sets in loadPetitions. loadMore
 * repeats the first-page query ordered by mdate newest first and adds a start bound built from the
 * activity's pageCursor, the oldest mdate loaded so far, so each request returns only older
 * petitions.
 */
package com.jallavo.android.luvda.setting;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ActivityErrorHandler;
import app.callback3.EndlessScrollListener;
import app.callback3.SuccessForwarder;
import app.ui2.PetitionLoadCallback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import protos.FieldValue;

import java.util.ArrayList;
import java.util.List;

import queries.Bound;
import queries.OrderBy;
import queries.QueryInternal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import documents.DocumentKey;
import documents.FieldPath;
import documents.ReferenceValues;
import documents.ResourcePath;

public final class PetitionActivity$PaginationListener extends EndlessScrollListener {

    public final PetitionActivity activity;

    public PetitionActivity$PaginationListener(LinearLayoutManager layoutManager, PetitionActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }

        @Override
        public final boolean isLastPage() {
            return activity.reachedEnd;
        }

        @Override
        public final boolean isLoading() {
            return activity.isLoading;
        }

        @Override
        public final void loadMore() {
            // Stops overlapping requests and requests past the end; setting isLoading before the
            // query makes further scroll events return here until the flag is cleared again.
            if (activity.isLoading || activity.reachedEnd) return;
            activity.isLoading = true;

            Query col = FirebaseFirestore.getInstance().collection("petitions");
            MainActivity.Companion companion = MainActivity.Companion;
            // This must match the query in loadPetitions, because the cursor value only makes
            // sense against the same filter and mdate ordering.
            Query q = col.n(MainActivity.Companion.getUserId(), "userid").orderBy("mdate", Query.Direction.DESCENDING).d(activity.pageSize);

            // Start the next page after the oldest date already loaded
            Object[] cursorValues = {activity.pageCursor};
            // The start bound takes one value per orderBy clause, so a single cursor value needs
            // at least one ordering, which the mdate ordering supplies.
            List<OrderBy> orderBys = q.query.explicitSortOrder;
            if (1 > orderBys.size()) {
                throw new IllegalArgumentException("Too many arguments provided to startAfter(). The number of arguments must be less than or equal to the number of orderBy() clauses.");
            }
            ArrayList<FieldValue> components = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                Object cursorValue = cursorValues[i];
                FieldValue component;
                // Ordering by document id needs a document reference as the cursor value; any
                // other ordering, such as mdate, takes the else branch and converts the Date
                // directly.
                if (orderBys.get(i).field.equals(FieldPath.KEY_PATH)) {
                    if (!(cursorValue instanceof String)) {
                        throw new IllegalArgumentException("Invalid query. Expected a string for document ID in startAfter(), but got "
                                + cursorValue + ".");
                    }
                    String documentId = (String) cursorValue;
                    if (q.query.collectionGroup == null && documentId.contains("/")) {
                        throw new IllegalArgumentException("Invalid query. When querying a collection and ordering by FieldPath.documentId(), the value passed to startAfter() must be a plain document ID, but '"
                                + documentId + "' contains a slash.");
                    }
                    ResourcePath path = (ResourcePath) q.query.path.append(ResourcePath.fromString(documentId));
                    if (!DocumentKey.isDocumentKey(path)) {
                        throw new IllegalArgumentException("Invalid query. When querying a collection group and ordering by FieldPath.documentId(), the value passed to startAfter() must result in a valid document path, but '"
                                + path + "' is not because it contains an odd number of segments.");
                    }
                    DocumentKey key = new DocumentKey(path);
                    component = ReferenceValues.refValue(q.firestore.b, key);
                } else {
                    component = q.firestore.g.d(cursorValue, false);
                }
                components.add(component);
            }
            // Example: if the first page of 10 ends with an mdate of the 3rd, then starting after
            // that date, newest first, gives the petitions older than the 3rd.
            Bound bound = new Bound(components, false);
            QueryInternal base = q.query;
            // Copies every part of the base query except the start bound, so the filter, ordering,
            // limit and end bound stay as built above.
            QueryInternal startQuery = new QueryInternal(base.path, base.collectionGroup, base.filters, base.explicitSortOrder,
                    base.limit, base.limitType, bound, base.endAt);
            FirebaseFirestore firestore = q.firestore;
            long limit = activity.pageSize;
            if (limit <= 0L) {
                throw new IllegalArgumentException("Invalid Query. Query limit (" + limit
                        + ") is invalid. Limit must be positive.");
            }
            Task task2 = new Query(startQuery.withLimit(limit), firestore).get();

            PetitionLoadCallback pageCallback = new PetitionLoadCallback(activity);
            // The success listener runs on the main thread, so the page callback can update the
            // adapter and views directly.
            SuccessForwarder forwarder = new SuccessForwarder(pageCallback, 24);
            task2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, forwarder);
            task2.addOnFailureListener(new ActivityErrorHandler(8, activity));
        }
    }
