/*
 * Dialog showing a title and one text field, filled from arguments that Manage.newInstance packs.
 * In link mode the field takes up to 2048 characters with no counter; otherwise it is capped at 30
 * characters with a counter shown. onResume stretches the window to full width while its height
 * wraps the content. The OK and cancel buttons get ClickDispatcher and ClickHandler listeners with
 * code 1, and view lookups go through a cache cleared in onDestroyView.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.jetbrains.annotations.NotNull;

import app.click.ClickHandler;
import app.click.ClickDispatcher;

import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts as the shared no-op text callback until a caller replaces it.
     */
    public Function1<? super String, Unit> onTextConfirmed = DefaultTextCallback.INSTANCE;
    /**
     * Both text fields start empty, and onCreate replaces a missing argument with an empty string,
     * so onCreate leaves neither of them null.
     */
    public String title = "";
    public String name = "";
    /**
     * Chooses between the 2048-character link limit and the 30-character name limit.
     */
    public boolean isLink;
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Reads the root view into v, then replaces it with the child found by id. Only a found child
     * is cached, so a miss, or a call before the view exists, returns null and is searched again
     * next time.
     */
    public final View findViewCached(int i) {
        LinkedHashMap<Integer, View> localMap = this.viewCache;
        View v = localMap.get(i);
        if (v == null) {
            v = this.getView();
            if (v != null) {
                v = v.findViewById(i);
                if (v != null) {
                    localMap.put(i, v);
                }
            }
        }
        return v;
    }

    public InputDialog() {
        super();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        this.title = arguments != null ? arguments.getString("title") : null;
        if (this.title == null) {
            this.title = "";
        }

        arguments = this.getArguments();
        this.name = arguments != null ? arguments.getString("name") : null;
        if (this.name == null) {
            this.name = "";
        }

        arguments = this.getArguments();
        // Missing arguments mean false, which selects the 30-character text mode.
        this.isLink = arguments != null ? arguments.getBoolean("islink") : false;
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        Window window;
        WindowManager.LayoutParams attributes;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The changed attributes take effect only
            // once they are passed back through setAttributes. Because this runs in every
            // onResume, the size is reapplied each time the dialog returns.
            attributes.width = -1;
            attributes.height = -2;
            Dialog currentDialog = this.getDialog();
            Window currentWindow = null;
            if (currentDialog != null) {
                currentWindow = currentDialog.getWindow();
            }

            if (currentWindow != null) {
                currentWindow.setAttributes(attributes);
            }
        }
    }

    @Override
    public final void onViewCreated( View view,  Bundle savedInstanceState) {
        ViewGroup v = view instanceof ViewGroup ? (ViewGroup)view : null;
        if (v != null) {
            if (App.customTypeface != null) {
                MainActivity.Companion helper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(helper, v, typeface);
            }
        }

        // Link mode disables the counter, sets its maximum to -1 and raises the length filter to
        // 2048.
        if (this.isLink) {
            ((TextInputLayout)this.findViewCached(R.id.dialog_input_name_layout)).setCounterEnabled(false);
            ((TextInputLayout)this.findViewCached(R.id.dialog_input_name_layout)).setCounterMaxLength(-1);
            TextView nameInput = (TextInputEditText)this.findViewCached(R.id.dialog_input_name);
            InputFilter[] filters = nameInput.getFilters();
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(2048);
            int length = filters.length;
            // The new LengthFilter is appended to a copy of the current filters rather than
            // replacing them, so filters already on the field stay active. A field with one
            // existing filter gets a new array of two.
            InputFilter[] extended = Arrays.copyOf(filters, length + 1);
            extended[length] = filter;
            nameInput.setFilters(extended);
        } else {
            ((TextInputLayout)this.findViewCached(R.id.dialog_input_name_layout)).setCounterEnabled(true);
            ((TextInputLayout)this.findViewCached(R.id.dialog_input_name_layout)).setCounterMaxLength(30);
            TextView nameInput = (TextInputEditText)this.findViewCached(R.id.dialog_input_name);
            InputFilter[] filters = nameInput.getFilters();
            InputFilter.LengthFilter filter = new InputFilter.LengthFilter(30);
            int length = filters.length;
            InputFilter[] extended = Arrays.copyOf(filters, length + 1);
            extended[length] = filter;
            nameInput.setFilters(extended);
        }

        ((TextView)this.findViewCached(R.id.dialog_input_title)).setText(this.title);
        ((TextInputEditText)this.findViewCached(R.id.dialog_input_name)).setText(this.name);
        ((MaterialButton)this.findViewCached(R.id.dialog_input_okbutton)).setOnClickListener(new ClickDispatcher(1, this));
        ((MaterialButton)this.findViewCached(R.id.group_create_cancel)).setOnClickListener(new ClickHandler(1, this));
    }

    /**
     * Factory that stores the title, name and link flag in the fragment arguments under the keys
     * onCreate reads. Arguments survive fragment recreation, unlike constructor parameters.
     */
    public static final class Manage {
        @NotNull
        public static InputDialog newInstance( String title,  String name, boolean islink) {
            InputDialog dialog = new InputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("name", name);
            bundle.putBoolean("islink", islink);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
