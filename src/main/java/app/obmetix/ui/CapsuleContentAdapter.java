/*
 * Feeds a RecyclerView with capsule content rows. When showAdd is true, one extra "create content"
 * row comes first. getItemCount and getItemViewType both shift by that one row, onCreateViewHolder
 * inflates one of two layouts by view type, and onBindViewHolder maps the adapter position back to
 * a contentList index. Each content row shows the title, image count, a voice icon and the
 * author's profile picture, and gets a ClickDispatcher click handler, while the add row gets an
 * ActionClickListener. The adapter never notifies itself, so callers that change showAdd or
 * contentList must notify it themselves.
 */
package app.obmetix.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickDispatcher;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.model.CapsuleContent;
import app.ui.ActionClickListener;

import java.util.ArrayList;

public final class CapsuleContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   /**
    * Public and reassignable; every count and bind reads it, so row positions follow whatever list
    * is here at bind time.
    */
   public ArrayList<CapsuleContent> contentList;
   /**
    * Handed to every holder on creation; this adapter never invokes it directly.
    */
   public final Function2<Integer, CapsuleContent, Unit> onItemClick;
   /**
    * Defaults to false, so unless it is changed only content rows show. When true, position 0 is
    * the add row and content item i sits at position i + 1.
    */
   public boolean showAdd;

   public CapsuleContentAdapter(Context context, ArrayList contentList, Function2 onItemClick) {
      this.context = context;
      this.contentList = contentList;
      this.onItemClick = onItemClick;
   }

   @Override
   public final int getItemCount() {
      // With showAdd true and 3 items the count is 4; with an empty list it is 1, leaving only the
      // add row.
      return this.showAdd ? 1 + this.contentList.size() : this.contentList.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Type 2 is the add row and type 1 a content row; onCreateViewHolder treats every type other
      // than 1 as the add layout.
      return this.showAdd && position == 0 ? 2 : 1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int index;
      if (this.showAdd) {
         // The first row is the "create content" entry
         if (position == 0) {
            AddViewHolder addHolder = null;
            // A holder of the wrong class is skipped rather than cast, so a mismatch leaves the
            // row unbound instead of throwing.
            if (holder instanceof AddViewHolder) {
               addHolder = (AddViewHolder) holder;
            }

            if (addHolder != null) {
               addHolder.titleView.setText(R.string.obmetix_createcontent);
               View view = addHolder.view;
               // The listener is built from action code 8 and this holder.
               view.setOnClickListener(new ActionClickListener(8, addHolder));
            }

            return;
         }

         // Undo the add-row shift: position 1 binds contentList index 0.
         index = position - 1;
      } else {
         index = position;
      }

      // An out-of-range index, such as a stale position after the list shrank, binds nothing.
      if (index >= 0 && index < this.contentList.size()) {
         CapsuleContent content = this.contentList.get(index);
         ContentViewHolder contentHolder;
         if (holder instanceof ContentViewHolder) {
            contentHolder = (ContentViewHolder) holder;
         } else {
            contentHolder = null;
         }

         if (contentHolder != null) {
            contentHolder.titleView.setText(content.title);
            // Shows how many images there are; an empty list reads "0".
            contentHolder.imageCountView.setText(String.valueOf(content.images.size()));
            boolean noVoice;
            // An empty voiceUrl means there is no recording for this item.
            if (content.voiceUrl.length() == 0) {
               noVoice = true;
            } else {
               noVoice = false;
            }

            SimpleDraweeView profileView;
            String imageUri;
            if (noVoice) {
               // INVISIBLE keeps the icon's space, so the row layout does not shift between items
               // with and without voice.
               contentHolder.voiceView.setVisibility(View.INVISIBLE);
            } else {
               contentHolder.voiceView.setVisibility(View.VISIBLE);
            }

            // Pick the author's profile picture, falling back to the default image
            if (Intrinsics.areEqual(content.userId, MainActivity.Companion.getUserId())) {
               if (!pg.h_2.X(MainActivity.myProfileImage)) {
                  profileView = contentHolder.profileImage;
                  imageUri = MainActivity.myProfileImage;
               } else {
                  profileView = contentHolder.profileImage;
                  imageUri = "res:///2131689478";
               }
            } else if (Intrinsics.areEqual(content.userId, MainActivity.Companion.getLoverUserId()) && !pg.h_2.X(MainActivity.partnerProfileImage)) {
               profileView = contentHolder.profileImage;
               imageUri = MainActivity.partnerProfileImage;
            } else {
               profileView = contentHolder.profileImage;
               imageUri = "res:///2131689478";
            }

            profileView.setImageURI(imageUri);
            // A new ClickDispatcher carrying this row's content is set on every bind, so a
            // recycled view never keeps the previous item's listener.
            contentHolder.view.setOnClickListener(new ClickDispatcher(contentHolder, 8, content));
         }

      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Stays null when the inflated root is not a ViewGroup, which skips the typeface step.
      ViewGroup group = null;
      RecyclerView.ViewHolder holder;
      if (viewType == 1) {
         View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_timecontent, parent, false);
         if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
         }

         // The custom typeface is applied only when App.customTypeface has been set.
         if (App.customTypeface != null && group != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(helper, group, typeface);
         }

         holder = new ContentViewHolder(view, this.onItemClick);
      } else {
         View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_timecontentadd, parent, false);
         if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
         }

         if (App.customTypeface != null && group != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(helper, group, typeface);
         }

         // Any view type other than 1 ends up here.
         holder = new AddViewHolder(view, this.onItemClick);
      }

      return holder;
   }

   /**
    * Looks up the four child views of listitem_timecontent once at creation, so each bind only
    * sets values; it also keeps the click callback.
    */
   public static final class ContentViewHolder extends RecyclerView.ViewHolder {
      public static final int TYPE_CONTENT = 0;
      public final View view;
      public final Function2<Integer, CapsuleContent, Unit> onItemClick;
      public final SimpleDraweeView profileImage;
      public final TextView titleView;
      public final TextView imageCountView;
      public final ImageView voiceView;

      public ContentViewHolder(View view, Function2<? super Integer, ? super CapsuleContent, Unit> itemClick) {
         super(view);
         this.view = view;
         // The wildcard-typed callback is narrowed with an unchecked cast; the holder only stores
         // it.
         this.onItemClick = (Function2<Integer, CapsuleContent, Unit>) itemClick;
         this.profileImage = (SimpleDraweeView) view.findViewById(R.id.list_timecontent_profile);
         this.titleView = (TextView) view.findViewById(R.id.list_timecontent_title);
         this.imageCountView = (TextView) view.findViewById(R.id.list_timecontent_imagecount);
         this.voiceView = (ImageView) view.findViewById(R.id.list_timecontent_voice);
      }
   }

   /**
    * Holds the add row's root view, its title label and the click callback.
    */
   public static final class AddViewHolder extends RecyclerView.ViewHolder {
      public static final int TYPE_ADD = 0;
      public final View view;
      public final Function2<Integer, CapsuleContent, Unit> onItemClick;
      public final TextView titleView;

      public AddViewHolder(View view, Function2<? super Integer, ? super CapsuleContent, Unit> itemClick) {
         super(view);
         this.view = view;
         this.onItemClick = (Function2<Integer, CapsuleContent, Unit>) itemClick;
         this.titleView = (TextView) view.findViewById(R.id.list_timecontentadd_title);
      }
   }
}
