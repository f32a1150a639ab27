/*
 * Click listener with two modes. 0 refers to the chat screen and any other value to the polaroid
 * screen, and each branch only reads a static field of that screen.
 */
package app.callbacks;

import android.view.View;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.model.CustomFont;

import java.util.ArrayList;

public final class PlaceholderClickListener implements View.OnClickListener {
    /**
     * 0 takes the chat branch; any other value takes the polaroid branch.
     */
    public final int mode;

    public PlaceholderClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String str = ChattingFragment.draftMessage;
                break;
            default:
                ArrayList<CustomFont> arrayList = PolaroidActivity.stickerTemplates;
                break;
        }
    }
}
