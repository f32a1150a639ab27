/*
 * Shows a dialog with a tag list, an input for new tags, and OK, cancel and add buttons. R reads
 * the "tags" argument into tagList, T inflates the dialog_selecttag layout, and f0 merges
 * MemoActivity.tags with tagList into selectedTags. f0 then hands that list to a TagAdapter whose
 * own selection is set to tagList, and wires the list, buttons and input. R must run before f0,
 * because f0 needs tagList. b0 sizes the dialog window, and V empties the view cache when the view
 * hierarchy goes away.
 */
package app.bucketlist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.ui.ClickHandler2;
import app.ui.ClickHandler3;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DiaryWriteFragment extends androidx.fragment.app.n_2 {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Maps view ids to views already found, so findView searches the hierarchy once per id.
   */
  public LinkedHashMap viewCache = new LinkedHashMap();

  public ArrayList<String> tagList;

  /**
   * Callback that receives a tag list; by default it ignores what it receives.
   */
  public kotlin.jvm.functions.Function1<? super ArrayList<String>, kotlin.Unit> onConfirm = NoOpTagCallback.INSTANCE;

  /**
   * All tags shown in the list, not only the chosen ones; the adapter's own selectedTags holds the
   * selection.
   */
  public ArrayList<String> selectedTags = new ArrayList();

  public TagAdapter adapter;

  // Looks up a view of the dialog by id and caches it.
  public final View findView(int viewId) {
    LinkedHashMap map = this.viewCache;
    // Returns null when the root view W is absent or the id is not in it; a null result is not
    // cached, so a later call retries.
    View view = (View) map.get(viewId);
    if (view == null) {
      View view1 = this.W;
      if (view1 != null) {
        view = view1.findViewById(viewId);
        if (view == null) {
          return null;
        }
        map.put(viewId, view);
      } else {
        view = null;
      }
    }
    return view;
  }

  // A tag that is not yet listed goes in at index 1 (index 0 when the list is empty); the tag is
  // then marked as selected.
  public final void addTag(String value) {
    // An already listed tag is only marked as selected, so the shown list gets no duplicate.
    if (selectedTags.contains(value)) {
      adapter.selectedTags.add(value);
    } else {
      // An empty selectedTags takes the tag at index 0 instead of index 1.
      // The adapter must also exist, so f0 must have run first.
      selectedTags.add(Math.min(1, selectedTags.size()), value);
      adapter.selectedTags.add(value);
    }
    adapter.notifyDataSetChanged();
  }

  // Default callback that ignores the confirmed tags.
  public static final class NoOpTagCallback extends ig.i_2 implements hg.l_2 {

    public static final NoOpTagCallback INSTANCE = new NoOpTagCallback();

    public NoOpTagCallback() {
      super(1);
    }

    @Override
    public final Object f(Object tags) {
      ig.h_2.e((ArrayList) tags, "<anonymous parameter 0>");
      return xf.e.a;
    }
  }

  @Override
  public void R(Bundle savedInstanceState) {
     super.R(savedInstanceState);
     // A missing arguments bundle or a missing "tags" key both yield an empty list, so tagList is
     // non-null afterwards.
     Bundle args = w;
     ArrayList<String> list = null;
     if (args != null) {
       list = args.getStringArrayList("tags");
     }
     if (list == null) {
       list = new ArrayList<>();
     }
     tagList = list;
   }

  @Override
  public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ig.h_2.e(inflater, "inflater");
    // Passing false leaves attaching the view to the container to the fragment machinery.
    return inflater.inflate(R.layout.dialog_selecttag, container, false);
  }

  @Override
  public void V() {
    super.V();
    // Cached views belong to the destroyed hierarchy; clearing makes findView search the next
    // hierarchy afresh.
    viewCache.clear();
  }

  // Stretches the dialog to the full width and wraps its height.
  @Override
  public void b0() {
    this.U = true;
    Dialog dialog = this.y0;
    WindowManager.LayoutParams layoutParams = null;
    Window window = dialog != null ? dialog.getWindow() : null;
    if (window != null) {
      layoutParams = window.getAttributes();
    }
    if (layoutParams != null) {
      layoutParams.width = -1;
      layoutParams.height = -2;
      // The edited attributes take effect only once they are written back to the window.
      Dialog dialog2 = this.y0;
      Window window2 = dialog2 != null ? dialog2.getWindow() : null;
      if (window2 == null) {
        return;
      }
      window2.setAttributes(layoutParams);
    }
  }

  @Override
  public void f0(View view, Bundle savedInstanceState) {
    ViewGroup layout;
    ig.h_2.e(view, "view");
    // A root that is not a ViewGroup skips the typeface step.
    if (view instanceof ViewGroup) {
      layout = (ViewGroup) view;
    } else {
      layout = null;
    }
    if (layout != null && App.customTypeface != null) {
      MainActivity.Companion.applyTypeface(MainActivity.Companion, layout, App.customTypeface);
    }
    // Each tagList entry not already present is inserted at index 0, so new ones appear in reverse
    // order; with MemoActivity.tags [a, b] and tagList [b, c, d] the result is [d, c, a, b].
    selectedTags.addAll(MemoActivity.tags);
    ArrayList<String> allTags = this.tagList;
    if (allTags != null) {
      for (String tag : allTags) {
        if (!selectedTags.contains(tag)) {
          selectedTags.add(0, tag);
        }
      }
      adapter = new TagAdapter(q0(), selectedTags);
      // The adapter's selection is reset and filled with exactly the tagList entries.
      adapter.selectedTags.clear();
      ArrayList<String> arrayList2 = this.tagList;
      if (arrayList2 != null) {
        adapter.selectedTags.addAll(arrayList2);
        q0();
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        ((RecyclerView) findView(R.id.dialog_selecttag_list)).setLayoutManager(layoutManager);
        ((RecyclerView) findView(R.id.dialog_selecttag_list)).setAdapter(adapter);
        ((MaterialButton) findView(R.id.dialog_selecttag_ok)).setOnClickListener(new ClickHandler2(9, this));
        ((MaterialButton) findView(R.id.dialog_selecttag_cancel)).setOnClickListener(new ClickHandler3(9, this));
        ((TextInputEditText) findView(R.id.dialog_selecttag_tag)).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((MaterialButton) findView(R.id.dialog_selecttag_add)).setOnClickListener(new ActionClickListener(6, this));
        return;
      }
      ig.h_2.i("tagList");
      throw null;
    }
    // Reached when tagList is still null, that is, when R has not run; the method ends in an
    // exception.
    ig.h_2.i("tagList");
    throw null;
  }
}
