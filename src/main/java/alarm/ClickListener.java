/*
 * A click listener whose behavior is picked by the kind passed at construction. Both branches only
 * read a static field into a local and return, so a click leaves views and app state as they were.
 */
package alarm;

import android.view.View;

import app.model.CustomFont;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener
{
    public final int kind;
    
    /**
     * Kind 0 takes the first branch, and any other value takes the default branch.
     */
    public ClickListener(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final void onClick(final View view) {
        // Neither kind does anything on click.
        switch (this.kind) {
            case 0: {
                final boolean allLoaded = AlarmListFragment.allLoaded;
                return;
            }
            default: {
                final ArrayList<CustomFont> fontList = PolaroidActivity.stickerTemplates;
                return;
            }
        }
    }
}
