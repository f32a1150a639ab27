package app.callback;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.model.Diary;

/** Click listeners for two dialogs; the kind selects which one runs. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Kind 0 is MainActivity, which opens the store page. Any other kind is WriteDiaryActivity,
     * which puts back the entry's original collection and finishes.
     */
    public final int _kind;
    public final f.d_2 host;

    public DialogClickHandler(f.d_2 host, int _kind) {
        this._kind = _kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int number) {
        switch (this._kind) {
            case 0: {
                MainActivity self = (MainActivity) this.host;
                ig.h_2.e(self, "this$0");
                // setPackage limits the intent to that one app. Where it is not installed,
                // nothing is opened.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.android.app"));
                intent.setPackage("com.android.vending");
                try {
                    self.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no store app can open the page
                }
                return;
            }
            default: {
                WriteDiaryActivity self = (WriteDiaryActivity) this.host;
                ig.h_2.e(self, "this$0");
                Diary diary = self.diary;
                if (diary == null) {
                    ig.h_2.i("oDiary");
                    throw null;
                }
                // The collection the entry had when it was bound is written back into oDiary only
                // when it differs, then the screen closes. The pressed button (number) is never read.
                if (!ig.h_2.a(diary.collectionId, self.originalCollectionId)) {
                    Diary target = self.diary;
                    if (target == null) {
                        ig.h_2.i("oDiary");
                        throw null;
                    }
                    String collectionId = self.originalCollectionId;
                    ig.h_2.e(collectionId, "<set-?>");
                    target.collectionId = collectionId;
                }
                self.finish();
                return;
            }
        }
    }
}
