/*
 * Watches a view's focus and, on each change, logs it, copies the focus state into the
 * ChattingFragment's searchEnabled flag and swaps the menu item's icon. The icon is the calendar
 * while focused and the emoticon menu otherwise.
 */
package app.callbacks;

import android.view.MenuItem;
import android.view.View;

import com.jallavo.android.luvda.R;

import java.io.PrintStream;

    public final class SearchFocusListener implements View.OnFocusChangeListener {
        public SearchFocusListener(ChattingFragment chattingFragment, MenuItem menuItem) {
            this.searchView = chattingFragment;
            this.menuItem = menuItem;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            ChattingFragment searchView = this.searchView;
            ig.h_2.e(searchView, "this$0");
            PrintStream printStream = System.out;
            printStream.println((Object) ("SearchView::setOnQueryTextFocusChangeListener hasFocus=" + hasFocus));
            searchView.searchEnabled = hasFocus;
            MenuItem menuItem = this.menuItem;
            // menuItem may be null, and then only the log and the flag are updated.
            if (menuItem != null) {
                menuItem.setIcon(hasFocus ? R.drawable.ic_chatting_calendar : R.drawable.ic_emoticon_menu);
            }
        }

        public final ChattingFragment searchView;
        public final MenuItem menuItem;
    }
