/*
 * Supplies a fixed set of four pages to a RecyclerView-backed pager. Every item inflates the same
 * listitem_whatcapsule layout, which holds four ConstraintLayout pages; binding shows the one page
 * that matches the position and hides the rest. The click handler passed in goes to each
 * PageViewHolder, and each bind attaches a ClickDispatcher built around the holder to its root
 * view. A custom typeface from App is applied to each new item when one is set.
 */
package app.obmetix.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import hg.Function0;

import ig.Intrinsics;

import kotlin.Unit;

public final class WhatCapsuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Function0<Unit> clickHandler;

    public WhatCapsuleAdapter(Context context, Function0<Unit> clickHandler) {
        this.context = context;
        this.clickHandler = clickHandler;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at 4, matching the four page layouts inside each item, so positions
        // run from 0 to 3.
        return 4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // A holder of any other type is treated as null, so binding it changes nothing.
        if (!(holder instanceof PageViewHolder)) {
            holder = null;
        }
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        if (pageViewHolder != null) {
            // Show only the page matching the position.
            if (i != 0) {
                // Positions 0, 1 and 2 show pages 1, 2 and 3; any other position, which with a
                // count of 4 can only be 3, shows page 4.
                if (i != 1) {
                    if (i != 2) {
                        // Each branch sets all four visibilities because a recycled holder may
                        // still show the page from its last position.
                        pageViewHolder.page1Layout.setVisibility(View.GONE);
                        pageViewHolder.page2Layout.setVisibility(View.GONE);
                        pageViewHolder.page3Layout.setVisibility(View.GONE);
                        pageViewHolder.page4Layout.setVisibility(View.VISIBLE);
                    } else {
                        pageViewHolder.page1Layout.setVisibility(View.GONE);
                        pageViewHolder.page2Layout.setVisibility(View.GONE);
                        pageViewHolder.page3Layout.setVisibility(View.VISIBLE);
                        pageViewHolder.page4Layout.setVisibility(View.GONE);
                    }
                } else {
                    pageViewHolder.page1Layout.setVisibility(View.GONE);
                    pageViewHolder.page2Layout.setVisibility(View.VISIBLE);
                    pageViewHolder.page3Layout.setVisibility(View.GONE);
                    pageViewHolder.page4Layout.setVisibility(View.GONE);
                }
            } else {
                pageViewHolder.page1Layout.setVisibility(View.VISIBLE);
                pageViewHolder.page2Layout.setVisibility(View.GONE);
                pageViewHolder.page3Layout.setVisibility(View.GONE);
                pageViewHolder.page4Layout.setVisibility(View.GONE);
            }
            // A new ClickDispatcher is set on every bind, replacing any listener left from the
            // holder's previous position.
            pageViewHolder.rootView.setOnClickListener(new ClickDispatcher(18, pageViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.e(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view itself; the viewType
        // argument is ignored since all items share one layout.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_whatcapsule, parent, false);
        ViewGroup viewGroup = inflate instanceof ViewGroup ? (ViewGroup) inflate : null;
        // The typeface is applied only when App.customTypeface is set and the inflated root is a
        // ViewGroup.
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        Intrinsics.d(inflate, "view");
        return new PageViewHolder(inflate, this.clickHandler);
    }

    /**
     * Holds the item view, the click handler and the four page layouts, which are looked up once
     * here so that binding only toggles their visibility.
     */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final View rootView;
        public final Function0<Unit> clickHandler;
        public final ConstraintLayout page1Layout;
        public final ConstraintLayout page2Layout;
        public final ConstraintLayout page3Layout;
        public final ConstraintLayout page4Layout;

        public PageViewHolder(View view, Function0<Unit> clickHandler) {
            super(view);
            Intrinsics.e(clickHandler, "onClickHandler");
            this.rootView = view;
            this.clickHandler = clickHandler;
            this.page1Layout = (ConstraintLayout) view.findViewById(R.id.list_whatcapsule_page1);
            this.page2Layout = (ConstraintLayout) view.findViewById(R.id.list_whatcapsule_page2);
            this.page3Layout = (ConstraintLayout) view.findViewById(R.id.list_whatcapsule_page3);
            this.page4Layout = (ConstraintLayout) view.findViewById(R.id.list_whatcapsule_page4);
        }
    }
}
