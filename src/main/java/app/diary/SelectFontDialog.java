/*
 * A dialog fragment that lets the user pick a font from PolaroidActivity.stickerTemplates. R loads
 * the initial displayName and regular values. f0 builds the list with the current font preselected
 * and wires the cancel and OK buttons. FontClickAction updates both fields and the adapter's
 * selection when a row is tapped. Views are found through findCachedView, and V clears its cache.
 */
package app.diary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.model.CustomFont;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import app.ui2.FontAdapter;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SelectFontDialog extends androidx.fragment.app.n_2 {
  public FontAdapter fontAdapter;
  /**
   * Maps a view id to the view found for it and is filled lazily by findCachedView.
   */
  public final LinkedHashMap viewCache;
  /**
   * Defaults to a shared callback that does nothing, so calling it before a caller assigns one has
   * no effect.
   */
  public kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> onFontSelected = NoOpFontCallback.INSTANCE;
  public String displayName = "";
  /**
   * displayName and regular hold the current choice; R sets them and FontClickAction replaces
   * them.
   */
  public String regular = "";

  public SelectFontDialog() {
    super();
    this.viewCache = new LinkedHashMap();
  }

  @Override  // androidx.fragment.app.n_2
  public void V() {
    super.V();
    LinkedHashMap linkedHashMap0 = this.viewCache;
    // Emptying the cache makes later lookups search the current root view again instead of
    // returning old views.
    linkedHashMap0.clear();
  }

  @Override  // androidx.fragment.app.n_2
  public View T(LayoutInflater layoutInflater0, ViewGroup viewGroup0, Bundle bundle0) {
    return layoutInflater0.inflate(com.jallavo.android.luvda.R.layout.dialog_selectfont, viewGroup0, false);
  }

  @Override  // androidx.fragment.app.n_2
  public void b0() {
    WindowManager.LayoutParams windowManager$LayoutParams0 = null;
    // marks the lifecycle callback as handled
    this.U = true;
    Dialog dialog0 = this.y0;
    if(dialog0 != null) {
      Window window0 = dialog0.getWindow();
      if(window0 != null) {
        windowManager$LayoutParams0 = window0.getAttributes();
      }
    }

    if(windowManager$LayoutParams0 != null) {
      // In WindowManager.LayoutParams, -1 is MATCH_PARENT, so the dialog spans the full width, and
      // -2 is WRAP_CONTENT, so its height fits the content.
      windowManager$LayoutParams0.width = -1;
      windowManager$LayoutParams0.height = -2;
      Dialog dialog1 = this.y0;
      Window window1 = (dialog1 == null ? null : dialog1.getWindow());
      if(window1 != null) {
        // Changes to the attributes take effect only when they are written back through
        // setAttributes.
        window1.setAttributes(windowManager$LayoutParams0);
      }
    }
  }

  @Override  // androidx.fragment.app.n_2
  public void f0(View view0, Bundle bundle0) {
    // The custom typeface is applied only when the root is a ViewGroup and App.customTypeface is
    // set.
    ViewGroup viewGroup0 = view0 instanceof ViewGroup ? ((ViewGroup)view0) : null;
    if(viewGroup0 != null) {
      Typeface typeface0 = App.customTypeface;
      if(typeface0 != null) {
        MainActivity.Companion mainActivity$Companion0 = MainActivity.Companion;
        Typeface typeface1 = App.customTypeface;
        MainActivity.Companion.applyTypeface(mainActivity$Companion0, viewGroup0, typeface1);
      }
    }

    Context context0 = q0();
    ArrayList arrayList0 = PolaroidActivity.stickerTemplates;
    FontClickAction fontClickAction0 = new FontClickAction();
    this.fontAdapter = new FontAdapter(context0, arrayList0, fontClickAction0);
    FontAdapter fontAdapter0 = this.fontAdapter;
    // Preselecting the current displayName lets the adapter mark that row when the list first
    // draws.
    fontAdapter0.selectedName = this.displayName;
    q0();
    // Orientation 1 is vertical, and false keeps the items in their normal order.
    LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(q0(), 1, false);
    ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.dialog_selectfont_list)).setLayoutManager(linearLayoutManager0);
    ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.dialog_selectfont_list)).setAdapter(this.fontAdapter);
    ((MaterialButton)this.findCachedView(com.jallavo.android.luvda.R.id.dialog_selectfont_cancelbutton)).setOnClickListener(new ActionClickListener(8, this));
    ((MaterialButton)this.findCachedView(com.jallavo.android.luvda.R.id.dialog_selectfont_okbutton)).setOnClickListener(new ClickDispatcher(10, this));
  }

  /**
   * Returns the cached view for the id if there is one. Otherwise it searches the root W and
   * caches any hit. It returns null when W is null or the id is not found, and a miss is not
   * cached, so a later call tries again.
   */
  public final View findCachedView(int v) {
    View view1;
    LinkedHashMap linkedHashMap0 = this.viewCache;
    View view = (View)linkedHashMap0.get(v);
    if(view != null) {
      view1 = view;
    }
    else {
      View view2 = this.W;
      if(view2 != null) {
        View view3 = view2.findViewById(v);
        if(view3 != null) {
          linkedHashMap0.put(v, view3);
          view1 = view3;
        }
        else {
          view1 = null;
        }
      }
      else {
        view1 = null;
      }
    }

    return view1;
  }

  @Override  // androidx.fragment.app.n_2
  public void R(Bundle bundle) {
    String s;
    super.R(bundle);
    // A missing bundle w or a missing key falls back to App.fontDisplayName for "display" and to
    // App.fontName for "regular".
    String s1 = this.w == null ? null : this.w.getString("display");
    s1 = s1 == null ? App.fontDisplayName : s1;
    this.displayName = s1;
    if(this.w == null) {
      s = null;
    }
    else {
      s = this.w.getString("regular");
    }

    s = s == null ? App.fontName : s;
    this.regular = s;
  }

  /**
   * A shared two-argument function that ignores both arguments and returns xf.e.a.
   */
  public static final class NoOpFontCallback extends ig.i_2 implements hg.p_2 {
    public static final NoOpFontCallback INSTANCE;

    static {
      INSTANCE = new NoOpFontCallback();
    }

    public NoOpFontCallback() {
      super(2);
    }

    @Override // hg.p_2
    public Object e(Object object0, Object object1) {
      return xf.e.a;
    }
  }

  final class FontClickAction extends ig.i_2 implements hg.Function1 {
    public FontClickAction() {
      super(1);
    }

    @Override // hg.l_2
    public final Object f(Object object0) {
      CustomFont customFont0 = (CustomFont)object0;
      // taps within a second of the previous one are ignored
      boolean tooSoon;
      // LuvdaHelpers.lastClickTime is static, so this debounce is shared with any other code that
      // uses it. Example: a tap at 5000 ms stamps the time, a tap at 5600 ms is ignored without
      // restamping, and a tap at 6100 ms is accepted.
      if(SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
        tooSoon = true;
      }
      else {
        LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
        tooSoon = false;
      }

      if(!tooSoon) {
        String name = customFont0.displayName;
        SelectFontDialog.this.displayName = name;
        SelectFontDialog.this.regular = customFont0.regular;
        FontAdapter fontAdapter0 = SelectFontDialog.this.fontAdapter;
        fontAdapter0.selectedName = name;
        // Redrawing every row moves the check mark from the old font to the new one.
        SelectFontDialog.this.fontAdapter.notifyDataSetChanged();
      }

      return xf.e.a;
    }
  }

}
