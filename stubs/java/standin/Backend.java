// Stand-in: the backend's own work on the Firestore data (the server's triggers), done through the Firestore replacement's snapshot listeners; FunctionsServer.start() starts it.
package standin;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * What the app leaves to its backend:
 * a couple document couples/{uidA_uidB} written with status 2 (new from CoupleRegistrationTask, or a
 * reconnect from CoupleConnectHandler) while a partner's users/{u}.coupleid is not that couple makes
 * couples/{c}/users/{u} for each partner from the fields of users/{u} that MainActivity's load chain
 * reads, then writes coupleid on both users/{u} (ConnectActivity waits for it);
 * each entry added to or removed from couples/{c}/obmetix/{id}/contents moves the capsule's contentcount;
 * each link added to or removed from couples/{c}/collections/{id}/diaries moves the collection's diarycount.
 * Documents stored before start() count as handled.
 */
public final class Backend {
    private static final String[] LOADED_USER_FIELDS = {"nickname", "birthday"};
    private static final List<ListenerRegistration> triggers = new ArrayList<>();

    private Backend() {
    }

    /** (Re)starts the triggers: FirebaseFirestore.reset() drops every listener. */
    public static synchronized void start() {
        for (ListenerRegistration trigger : triggers) {
            trigger.remove();
        }
        triggers.clear();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        triggers.add(db.collection("couples").addSnapshotListener(onChange(change -> {
            if (change.getType() != DocumentChange.Type.REMOVED && Long.valueOf(2L).equals(change.document.getLong("status"))) {
                link(change.document);
            }
        })));
        triggers.add(db.collectionGroup("contents").addSnapshotListener(onChange(change -> count(change, "obmetix", "contentcount"))));
        triggers.add(db.collectionGroup("diaries").addSnapshotListener(onChange(change -> count(change, "collections", "diarycount"))));
    }

    /** A listener that hands on each change after the first snapshot. */
    private static EventListener<QuerySnapshot> onChange(Consumer<DocumentChange> trigger) {
        boolean[] first = {true};
        return (snapshot, error) -> {
            if (first[0]) {
                first[0] = false;
                return;
            }
            for (DocumentChange change : snapshot.getDocumentChanges()) {
                trigger.accept(change);
            }
        };
    }

    private static void link(DocumentSnapshot couple) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String[] partners = couple.getId().split("_");
        boolean linked = true;
        for (String uid : partners) {
            linked &= couple.getId().equals(db.collection("users").document(uid).get().getResult().getString("coupleid"));
        }
        if (linked) {
            return;
        }
        for (String uid : partners) {
            DocumentSnapshot user = db.collection("users").document(uid).get().getResult();
            if (user.exists()) {
                Map<String, Object> fields = new HashMap<>();
                for (String field : LOADED_USER_FIELDS) {
                    if (user.contains(field)) {
                        fields.put(field, user.get(field));
                    }
                }
                couple.getReference().collection("users").document(uid).set(fields, SetOptions.merge());
            }
        }
        for (String uid : partners) {
            db.collection("users").document(uid).update("coupleid", couple.getId());
        }
    }

    /** Moves field of couples/{c}/{parent}/{id} by one for an entry added to or removed from its subcollection. */
    private static void count(DocumentChange change, String parent, String field) {
        String[] path = change.document.getReference().getPath().split("/");
        if (path.length == 6 && path[2].equals(parent) && change.getType() != DocumentChange.Type.MODIFIED) {
            FirebaseFirestore.getInstance().document(String.join("/", path[0], path[1], path[2], path[3]))
                    .update(field, FieldValue.increment(change.getType() == DocumentChange.Type.ADDED ? 1L : -1L));
        }
    }
}
