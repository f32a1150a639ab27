/*
 * Bundles several small posted tasks into one Runnable, chosen by the integer type and applied to
 * the object in library, which must be of the class that its branch casts to. Type 0 is the audio
 * progress tick for ViewCollectionActivity and type 3 is the capsule countdown for
 * ViewCapsuleActivity. Both schedule the activity's stored runnable again after a delay, which
 * forms a loop when that stored runnable is this one. Types 1 and 4 finish an activity, type 2
 * styles the rich text editor of CreateContentActivity, and type 5 works on an o7.n_2 owner. Any
 * other type runs a SQL statement that creates the remote_documents table.
 */
package app.collection.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;

import java.util.Date;

import app.callback3.LuvdaHelpers;

import app.model.ObmeTix;

import app.obmetix.ui.CapsuleTimeUpdater;

import kotlin.jvm.functions.Function2;

import ig.Intrinsics;

public final class CollectionTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 5 have their own case, and anything else falls to the
     * SQL branch.
     */
    public final int type;
    public final Object library;

    public CollectionTaskRunnable(int index, Object value) {
        this.type = index;
        this.library = value;
    }

    @Override
    public final void run() {
        Handler handler;
        switch(this.type) {
            case 0: {
                ViewCollectionActivity viewCollectionActivity = (ViewCollectionActivity)this.library;
                Intrinsics.e(viewCollectionActivity, "this$0");
                MediaPlayer player = viewCollectionActivity.player;
                // Progress is reported only while a player exists and isPlaying is set. Otherwise
                // this tick reports nothing but still reschedules below.
                if (player != null && viewCollectionActivity.isPlaying) {
                    Function2 function2 = viewCollectionActivity.progressListener;
                    if (function2 != null) {
                        Integer position = player.getCurrentPosition();
                        MediaPlayer currentPlayer = viewCollectionActivity.player;
                        Intrinsics.b(currentPlayer);
                        function2.invoke(position, currentPlayer.getDuration());
                    }
                }
                // The loop continues while progressHandler is non-null. MediaCompletionListener
                // removes the callback and clears the handler, which ends the loop.
                handler = viewCollectionActivity.progressHandler;
                if (handler != null) {
                    Runnable runnable = viewCollectionActivity.progressRunnable;
                    Intrinsics.b(runnable);
                    // A 100 ms delay gives roughly ten progress reports per second.
                    handler.postDelayed(runnable, 100L);
                }
                break;
            }
            case 1: {
                CreateCapsuleActivity createCapsuleActivity = (CreateCapsuleActivity)this.library;
                Intrinsics.e(createCapsuleActivity, "this$0");
                createCapsuleActivity.finish();
                break;
            }
            case 2: {
                CreateContentActivity createContentActivity = (CreateContentActivity)this.library;
                Intrinsics.e(createContentActivity, "this$0");
                // The custom font is applied only when a typeface is loaded and fontName is
                // non-empty.
                if (App.customTypeface != null && App.fontName.length() > 0) {
                    ((RichTextEditor)createContentActivity.findCachedView(R.id.createcontent_web_editor)).setCustomFontFamily(App.fontName);
                }
                RichTextEditor editor = (RichTextEditor)createContentActivity.findCachedView(R.id.createcontent_web_editor);
                String placeholder = createContentActivity.getString(R.string.v140_content_desc);
                Intrinsics.d(placeholder, "getString(R.string.v140_content_desc)");
                editor.setPlaceholder(placeholder);
                RichTextEditor richTextEditor = (RichTextEditor)createContentActivity.findCachedView(R.id.createcontent_web_editor);
                Object field = d0.a_2.a;
                richTextEditor.setEditorBackgroundColor(d0.a_2.d_2.a(createContentActivity, R.color.color_background));
                ((RichTextEditor)createContentActivity.findCachedView(R.id.createcontent_web_editor)).setEditorFontColor(d0.a_2.d_2.a(createContentActivity, R.color.color_on_background));
                ((RichTextEditor)createContentActivity.findCachedView(R.id.createcontent_web_editor)).setBackgroundColor(d0.a_2.d_2.a(createContentActivity, R.color.color_background));
                break;
            }
            case 3: {
                ViewCapsuleActivity viewCapsuleActivity = (ViewCapsuleActivity)this.library;
                int n = ViewCapsuleActivity.INDEX_START;
                Intrinsics.e(viewCapsuleActivity, "this$0");
                TextView textView = (TextView)viewCapsuleActivity.findCachedView(R.id.viewcapsule_time);
                if (textView != null) {
                    ObmeTix tc = viewCapsuleActivity.capsule;
                    // capsule must be set before this runs. When it is null, the branch calls
                    // Intrinsics.i and then throw null raises a NullPointerException.
                    if(tc == null){
                        Intrinsics.i("oCapsule");
                        throw null;
                    }
                    // This is the number of seconds left until sdate, measured against the device
                    // clock shifted by LuvdaHelpers.timeOffset when that offset is nonzero. The
                    // result turns negative once sdate has passed.
                    long unopenTime = (tc.sdate.getTime() - (LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()).getTime()) / 1000;
                    // Splits the seconds into hours, minutes and seconds. For example, 3725 gives
                    // 3725 / 3600 = 1 hour, then 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds.
                    // Java division truncates toward zero, so -3725 gives -1, -2 and -5.
                    long t3 = unopenTime / 0xE10;
                    long t1 = (unopenTime % 0xE10) / 60;
                    long t2 = unopenTime % 60;
                    // The text change goes through runOnUiThread so that it runs on the main
                    // thread, whatever thread the handler uses.
                    viewCapsuleActivity.runOnUiThread(new CapsuleTimeUpdater((ViewCapsuleActivity)viewCapsuleActivity, t3, t1, t2));
                }
                handler = viewCapsuleActivity.handler;
                Intrinsics.b(handler);
                CollectionTaskRunnable refreshRunnable = viewCapsuleActivity.refreshRunnable;
                Intrinsics.b(refreshRunnable);
                // Schedules refreshRunnable again one second later so the countdown updates each
                // second.
                handler.postDelayed(refreshRunnable, 1000);
                break;
            }
            case 4: {
                ChargeAlActivity chargeAlActivity = (ChargeAlActivity)this.library;
                Intrinsics.e(chargeAlActivity, "this$0");
                chargeAlActivity.finish();
                break;
            }
            case 5: {
                o7.n_2 owner = (o7.n_2)this.library;
                owner.d.c(new androidx.biometric.j_2(7, owner));
                break;
            }
            // Creates a table keyed by a text path with a blob of contents, by calling execSQL on
            // field a of the xc.i1_2 held in library.
            default: {
                ((xc.i1_2)this.library).a.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
            }
        }
    }
}
