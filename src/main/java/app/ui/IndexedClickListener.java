package app.ui;

import android.view.View;

import androidx.fragment.app.n_2;

// Shared click listener: kind 0 is a tap on the profile dialog's background, which closes the
// dialog without telling its callback.
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((n_2) this.target).z0(false, false);
    }
}
