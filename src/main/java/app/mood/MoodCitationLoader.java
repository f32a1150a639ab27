/*
 * Fills HomeFragment's static wiseSaying and wiseCitation from a document snapshot for one mood
 * key. The saying is the value documentSnapshot.h returns for the key, and the citation is the
 * value it returns for the key plus "_citation". A null value from either call becomes an empty
 * string.
 */
package app.mood;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class MoodCitationLoader extends Lambda implements Function1 {
    public final String moodKey;

    public MoodCitationLoader(String moodKey) {
        super(1);
        this.moodKey = moodKey;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((tc.g_2) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(tc.g_2 documentSnapshot) {
        String rawCitation;
        String citation = "";
        // When b() is false, both the saying and the citation are set to empty, so text from a
        // previous mood never stays behind.
        if (documentSnapshot.b()) {
            ArrayList<Integer> list = HomeFragment.moodImageIds;
            String saying = documentSnapshot.h(this.moodKey);
            if (saying == null) {
                saying = "";
            }
            HomeFragment.wiseSaying = saying;
            StringBuilder sb = new StringBuilder();
            sb.append(this.moodKey);
            sb.append("_citation");

            rawCitation = documentSnapshot.h(sb.toString());
            if (rawCitation == null) {
                rawCitation = "";
            }
            // Only a non-empty citation is passed to a_2.g with the "- " prefix; an empty one
            // leaves citation as "".
            if (!(rawCitation.length() == 0)) {
                citation = androidx.appcompat.widget.a_2.g("- ", rawCitation);
            }
        } else {
            HomeFragment.wiseSaying = "";
        }
        HomeFragment.wiseCitation = citation;
    }
}
