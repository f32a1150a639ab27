/*
 * Turns the entries listed by the passed object into PublicContent items for the
 * AddBalanceActivity, then has the activity's adapter redraw. For each entry the id, title, card1,
 * card2 and cardtype values are read. A missing text value becomes the empty string and a missing
 * card type becomes 1. Each item is appended to activity.cards before the single redraw at the
 * end.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PublicContent;

import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

import java.util.ArrayList;

public final class AddBalanceCardsCallback extends ig.i_2 implements hg.Function1 {
  public final AddBalanceActivity activity;
  public AddBalanceCardsCallback(AddBalanceActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object f(Object task) {
        ArrayList documents = ((tc.t_2) task).e();
        // Items are appended to whatever activity.cards already holds; nothing here clears the
        // list first.
        for (tc.g_2 document : (ArrayList<tc.g_2>) documents) {
          String id1 = document.f();
          ig.h_2.d(id1, "document.id");
          String title = document.h("title");
          if (title == null) {
            title = "";
          }
          Number type = document.g("cardtype");
          // Example: an entry with no cardtype value gets 1L, so cardType becomes 1.
          if (type == null) {
            type = 1L;
          }
          ig.h_2.d(type, "document.getLong(\"cardtype\") ?: 1L");
          long cardType = type.longValue();
          String card1 = document.h("card1");
          if (card1 == null) {
            card1 = "";
          }
          String card2 = document.h("card2");
          if (card2 == null) {
            card2 = "";
          }
          activity.cards.add(new PublicContent(id1, title, card1, card2, cardType));
        }
        RecyclerView.Adapter e = activity.adapter;
        // A null adapter reaches throw null, which raises a NullPointerException, so the
        // activity's adapter must be set before this runs.
        if (e == null){ig.h_2.i("adapter"); throw null;}
        e.notifyDataSetChanged();
    return xf.e.a;
      }
}
