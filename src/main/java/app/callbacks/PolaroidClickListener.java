/*
 * Click listener whose kind picks a static field to read: 0 reads DateSelectDialog.database, and
 * any other value reads PolaroidActivity.stickerTemplates.
 */
package app.callbacks;

import android.view.View;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.model.CustomFont;
import app.model.DiaryDatabase;

import java.util.ArrayList;

public final class PolaroidClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Only kind is stored; no view or activity is captured.
     */
    public PolaroidClickListener(int i) {
        super();
        this.kind = i;
    }

    // Only reads the static fields; no further action is taken.
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DiaryDatabase masterDiaryData = DateSelectDialog.database;
                break;
            }
            default: {
                ArrayList<CustomFont> stickerTemplates = PolaroidActivity.stickerTemplates;
            }
        }
    }
}
