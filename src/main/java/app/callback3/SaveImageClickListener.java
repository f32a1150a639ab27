/*
 * On a click, shows the owner's progress bar and queues a SaveImageTask on the executor, so the
 * save runs off the calling thread while its result comes back through handler.
 */
package app.callback3;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.ExecutorService;

public final class SaveImageClickListener implements View.OnClickListener {
    public final ImageOverlayView owner;
    public final ExecutorService executor;
    public final Context context;
    public final Handler handler;

    public SaveImageClickListener(ImageOverlayView owner, ExecutorService executor, Context context, Handler handler) {
        this.owner = owner;
        this.executor = executor;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        owner.progressBar.setVisibility(View.VISIBLE);
        executor.execute(new SaveImageTask(context, handler, owner));
    }
}
