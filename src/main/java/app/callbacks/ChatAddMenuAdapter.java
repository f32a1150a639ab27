/*
 * Shows the chat add-menu entries in a RecyclerView: each row is inflated from one layout,
 * restyled with the custom app font when one is set, and bound to its entry's icon and title. Each
 * bound row gets a GalleryItemClickListener built with the holder, branch 3 and the menu entry,
 * and every holder keeps the adapter's itemClick function so code reached from that listener can
 * use it. The list is read at call time in getItemCount and onBindViewHolder, so the current
 * menuList always decides what is shown.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryItemClickListener;
import app.model.ChattingMenu;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatAddMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Mutable reference; replacing it changes what later counts and binds read.
     */
    public ArrayList<ChattingMenu> menuList;
    /**
     * Receives an Integer; this adapter only stores it and passes it to each holder it creates.
     */
    public final Function1<Integer, Unit> itemClick;

    public ChatAddMenuAdapter(Context context, ArrayList<ChattingMenu> menuList, Function1<? super Integer, Unit> itemClick) {
        super();
        Intrinsics.checkNotNullParameter(menuList, "menuList");
        this.context = context;
        this.menuList = menuList;
        this.itemClick = (Function1<Integer, Unit>)itemClick;
    }

    @Override
    public final int getItemCount() {
        return this.menuList.size();
    }

    /**
     * Every row reports type 1, so one holder kind serves all positions; MenuViewHolder.VIEW_TYPE
     * is not used by this method.
     */
    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.menuList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "menuList[position]");
        ChattingMenu oMenu = (ChattingMenu)item;
        // A holder of any other class is left unbound.
        MenuViewHolder menuHolder = holder instanceof MenuViewHolder ? ((MenuViewHolder)holder) : null;
        if(menuHolder != null) {
            menuHolder.icon.setImageResource(oMenu.image);
            menuHolder.title.setText(oMenu.title);
            menuHolder.itemView.setOnClickListener(new GalleryItemClickListener(menuHolder, 3, oMenu));
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_chat_addmenu, parent, false);
        // The typeface helper needs a ViewGroup, so a root that is a plain View is not restyled.
        ViewGroup group = view instanceof ViewGroup ? ((ViewGroup)view) : null;
        // apply the custom font to the item views when one is set
        if(App.customTypeface != null && group != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(mainHelper, group, typeface);
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Every created holder shares the same itemClick function.
        return new MenuViewHolder(view, this.itemClick);
    }

    /**
     * Looks up the icon and title views once at creation, so binding only sets their content.
     */
    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final View itemView;
        public final Function1<Integer, Unit> itemClick;
        public final ImageView icon;
        public final TextView title;

        public MenuViewHolder(View itemView, Function1<? super Integer, Unit> itemClick) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            this.itemView = itemView;
            this.itemClick = (Function1<Integer, Unit>)itemClick;
            this.icon = (ImageView)itemView.findViewById(R.id.chatadd_menu_image);
            this.title = (TextView)itemView.findViewById(R.id.chatadd_menu_title);
        }
    }
}
