package androidx.activity;

import com.jallavo.android.luvda.common.RichTextEditor;

import app.ui.NoticeDialogFragment;
import calendar.CalendarFragment;
import kotlin.Unit;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 2: RichTextEditor's input event: new HTML goes to the content listener.
 * - 3: NoticeDialogFragment's timer: the notice closes by itself.
 * - 4: CalendarFragment's refresh task: the calendar loads again.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                RichTextEditor editor = (RichTextEditor) this.target;
                editor.getHtml(html -> {
                    // HTML equal to what setHtml put in is not reported.
                    if (!editor.html.equals(html)) {
                        editor.html = html;
                        if (editor.getContentListener() != null) {
                            editor.getContentListener().invoke(html);
                        }
                    }
                    return Unit.INSTANCE;
                });
                return;
            }
            case 3: {
                NoticeDialogFragment fragment = (NoticeDialogFragment) this.target;
                // The timer has fired, so there is nothing left for Z() to cancel.
                fragment.dismissHandler = null;
                fragment.dismissTask = null;
                fragment.dismiss();
                return;
            }
            default:
                CalendarFragment.reloadCalendar((CalendarFragment) this.target);
                return;
        }
    }
}
