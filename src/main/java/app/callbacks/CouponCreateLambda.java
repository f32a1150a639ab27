/*
 * Posts a chat entry for a coupon. It reads the id of the Firestore document it is given and
 * builds a message map: type 7, the localized coupon_create_message text, the current user id, the
 * date captured at construction, and the document id in "etc1". It adds that map to the couple's
 * "chattings" collection. Success is forwarded to a CouponCreatedCallback and failure to a
 * FailureHandler, both tied to the AddCouponActivity.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

public final class CouponCreateLambda extends ig.i_2 implements hg.l_2 {

    public final AddCouponActivity activity;
    public final Date date;
    public final FirebaseFirestore firestore;

    public CouponCreateLambda(AddCouponActivity activity, Date date, FirebaseFirestore firestore) {

        super(1);
        this.activity = activity;
        this.date = date;
        this.firestore = firestore;
    }

    @Override
    public final Object f(Object document) {

        // The document id is stored in "etc1", so the chat entry refers back to that document.
        String doc   = ((com.google.firebase.firestore.a_2) document).f();

        ig.h_2.d(doc, "doc.id");

        /**
         * 채팅에 표시될 텍스트를 스트링 형태로 가져온다.
         */
        String content = activity.getString(R.string.coupon_create_message);
        ig.h_2.d(content, "getString(R.string.coupon_create_message)");

        /**
         * Map 형태의 문자 - 객체 연관 배열로 저장한다.
         */
        HashMap fields = yf.n_2.R(new xf.b_2[] {
                new xf.b_2<>("type"     , 7L                    ),
                new xf.b_2<>("content"  , content               ),
                new xf.b_2<>("muserid"  , MainActivity.Companion.getUserId()),
                new xf.b_2<>("mdate"    , this.date             ),
                new xf.b_2<>("etc1"     , doc                   )});

        // The path is couples/<couple id>/chattings. The field "mdate" holds the date given at
        // construction, not the time this method runs.
        this.firestore
            .a("couples")
                .r(MainActivity.Companion.getCoupleId()
            ).c("chattings")
                .q(fields)
                .i(
                new app.model.CallbackForwarder(new CouponCreatedCallback(this.activity),7)
            ).g(new FailureHandler(1,this.activity));

        return xf.e.a;
    }
}
