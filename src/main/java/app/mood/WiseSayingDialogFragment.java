/*
 * Shows a wise saying and its citation in a full-width, transparent dialog above an animated
 * image. R reads both texts from the fragment arguments and turns a missing one into an empty
 * string. f0 puts the texts into invisible views, then loads an asset GIF without autoplay. Once
 * the GIF loads it is started and given a WiseAnimationCallback, which reveals the texts. Views
 * are cached by id through findView, and the cache is cleared in V.
 */
package app.mood;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.ClickHandler3;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;

public final class WiseSayingDialogFragment extends androidx.fragment.app.n_2 {

    /**
     * Maps a view id to its view; findView fills it on demand.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public static final int DEFAULT_TYPE = 0;
    /**
     * Never null after R runs, because a missing argument becomes an empty string.
     */
    public String wiseSaying = "";
    public String wiseCitation = "";


    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        // w holds the arguments, and either key may be missing; with no bundle at all, both the
        // saying and the citation end up as empty strings.
        BaseBundle args = this.w;
        String citation = null;
        String saying;
        if (args != null) {
            saying = args.getString("wisesaying");
        } else {
            saying = null;
        }

        if (saying==null) {
            saying = "";
        }

        this.wiseSaying = saying;
        args = this.w;
        if (args != null) {
            citation = args.getString("wisecitation");
        }

        if (citation == null) {
            citation = "";
        }

        this.wiseCitation = citation;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wisesaying, parent, false);
    }

    @Override
    public void V() {
        super.V();
        this.viewCache.clear();
    }

    @Override
    public void b0() {
        U = true;
        Window window = null;
        WindowManager.LayoutParams attributes = null;
        Dialog dialog = this.y0;
        if (dialog!=null) {
            window = dialog.getWindow();
            if (window != null) {
                attributes = window.getAttributes();
            }
        }

        if (attributes != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
            // content.
            attributes.width = -1;
            attributes.height = -2;
            dialog = this.y0;
            if (dialog != null) {
                window = dialog.getWindow();
                if (window != null) {
                    window.setAttributes(attributes);
                }
            }

            // The window background is made transparent, so only what the inflated layout draws is
            // visible.
            dialog = this.y0;
            if (dialog != null) {
                window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }

        }
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        ViewGroup parent = null;

        if (view instanceof ViewGroup) {
            parent = (ViewGroup) view;
        }

        if (parent != null) {
            if (App.customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, parent, App.customTypeface);
            }
        }

        ((TextView)findView(R.id.dialog_upcomming_saying)).setVisibility(View.INVISIBLE);
        ((TextView)findView(R.id.dialog_upcomming_saying)).setText(this.wiseSaying);
        ((TextView)findView(R.id.dialog_upcomming_citation)).setVisibility(View.INVISIBLE);
        ((TextView)findView(R.id.dialog_upcomming_citation)).setText(this.wiseCitation);
        // The texts were set while INVISIBLE rather than GONE, so they keep their space in the
        // layout until the callback reveals them; the image is a GIF loaded from the app's assets.
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = o5.b_2.a().setUri("asset:///lovemessage.gif");
        SimpleDraweeView imageView = (SimpleDraweeView)findView(R.id.wisedialog_image);

        // Passing the view's current controller lets the builder reuse it rather than start from
        // nothing.
        builder.setOldController(imageView.getController());
        // Autoplay is off because the controller listener below starts the animation itself once
        // the image has loaded.
        builder.setAutoPlayAnimations(false);

        // Starts the animation once loaded and shows the texts when it ends.
        t5.d_2 animationStarter = new t5.d_2() {
            @Override
            public void b(String id, Object imageInfo, Animatable animatable) {
                // With no animatable, nothing is started and no callback is attached, so the texts
                // stay invisible.
                if (animatable != null) {
                    animatable.start();
                    ((f6.a_2)animatable).C = new WiseAnimationCallback(WiseSayingDialogFragment.this);
                }

            }

        };

        builder.setControllerListener(animationStarter);
        com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
        ((SimpleDraweeView) findView(R.id.wisedialog_image)).setController(controller);
        ((SimpleDraweeView) findView(R.id.wisedialog_image)).setOnClickListener(new ClickHandler3(8, this));
    }

    public final View findView(int id) {
        // A cache hit returns at once. On a miss it searches the root view W and caches only a
        // non-null result, so an id that is not found is searched for again on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = W;
            if (root != null) {
                view = root.findViewById(id);

                if (view != null) {
                    this.viewCache.put(id, view);
                }
            }
        }
        return view;
    }
}
