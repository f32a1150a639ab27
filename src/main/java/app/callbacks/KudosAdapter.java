/*
 * RecyclerView adapter for a list of kudos messages. Each ChatMessage uses the owner layout when
 * its userId equals the current user id and the guest layout otherwise. A progress row can replace
 * the last item while showLoading is set. Binding fills the profile picture, text and date, plus a
 * background that is either a bundled image picked by kudos name and language or an SVG taken from
 * cache or downloaded first. Only the current user's cards get a long-click listener, while every
 * profile picture gets a click listener.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.gallery.GalleryItemClickListener;
import app.gallery.MessageLongClickListener;
import app.model.ChatMessage;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;
import com.caverock.androidsvg.SVGImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class KudosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  public hg.l_2<? super String, kotlin.Unit> onUserClick;
  /**
   * When true, the last position reports view type 9, so it is drawn as a progress row.
   */
  public boolean showLoading;
  public ArrayList<ChatMessage> kudosList;

  public KudosAdapter(Context context, ArrayList<ChatMessage> kudosList) {
    ig.h_2.e(context, "context");
    ig.h_2.e(kudosList, "kudosList");
    this.context = context;
    this.kudosList = kudosList;
  }

  @Override
  public final int getItemCount() {
    // The count has no extra slot for the progress row. With showLoading set, the last real
    // message's position is drawn as progress instead.
    return this.kudosList.size();
  }

  @Override
  public final int getItemViewType(int position) {
    final int owner = 1;
    final int guest = 2;
    final int progress = 9;
    // The last row shows a progress item while more entries are loading.
    if(position == this.kudosList.size() - 1 && this.showLoading) {
      return progress;
    }
    // Example: with three items and showLoading false, position 2 compares its userId with the
    // current user id; a match gives 1 (owner), anything else gives 2 (guest).
    Object kudos = this.kudosList.get(position);
    ig.h_2.d(kudos, "kudosList[position]");
    String uid = ((ChatMessage)kudos).userId;
    return ig.h_2.a(uid, MainActivity.Companion.getUserId()) ? owner : guest;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object kudos = this.kudosList.get(position);
    ig.h_2.d(kudos, "kudosList[position]");
    ChatMessage message = (ChatMessage)kudos;
    // Messages with an empty msgId are not bound, so a recycled holder keeps whatever it showed
    // before.
    if(message.msgId.length() > 0) {
      differentiated(holder, message);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ig.h_2.e(parent, "parent");
    View v;
    RecyclerView.ViewHolder holder;
    // The numbers here follow getItemViewType. 1 and 2 inflate the owner and guest layouts,
    // applying the custom typeface when one is set. Any other value, including 9, inflates the
    // progress layout.
    switch (viewType) {
    case 1:
      v = LayoutInflater.from(this.context).inflate(R.layout.listitem_kudos_owner,parent,false);
      if(App.customTypeface != null && v instanceof ViewGroup) {
        MainActivity.Companion.applyTypeface(MainActivity.Companion,(ViewGroup) v,App.customTypeface);
      }
      holder = new KudosViewHolder(this,v);
      break;
    case 2:
      v = LayoutInflater.from(this.context).inflate(R.layout.listitem_kudos_guest,parent,false);
      if(App.customTypeface != null && v instanceof ViewGroup) {
        MainActivity.Companion.applyTypeface(MainActivity.Companion,(ViewGroup) v,App.customTypeface);
      }
      holder = new KudosViewHolder(this,v);
      break;
    default:
      v = androidx.recyclerview.widget.k_2.c(this.context,R.layout.listitem_progress,parent,false,
              "from(context).inflate(R.\u2026_progress, parent, false)");
      holder = new LetterListAdapter.ProgressViewHolder(v);
    }
    return holder;
  }

  /**
   * Binds one message and returns early for holders that are not a KudosViewHolder, which covers
   * the progress row.
   */
  private void differentiated(RecyclerView.ViewHolder holder, ChatMessage message) {
    KudosViewHolder viewHolder = null;
    if(holder instanceof KudosViewHolder) {
      viewHolder = (KudosViewHolder)holder;
    }
    if(viewHolder == null) {
      return;
    }
    SimpleDraweeView profileImage;
    String uri;
    // The current user's stored picture is used for their own messages and the partner's for all
    // others. An empty stored URI falls back to a fixed resource URI.
    if(ig.h_2.a(message.userId, MainActivity.Companion.getUserId())) {
      if(MainActivity.myProfileImage.length() != 0) {
        profileImage = viewHolder.profileImage;
        uri = MainActivity.myProfileImage;
      } else {
        profileImage = viewHolder.profileImage;
        uri = "res:///2131689478";
      }
    }
    else {
      if(MainActivity.partnerProfileImage.length() != 0) {
        profileImage = viewHolder.profileImage;
        uri = MainActivity.partnerProfileImage;
      } else {
        profileImage = viewHolder.profileImage;
        uri = "res:///2131689478";
      }
    }
    profileImage.setImageURI(uri);
    // heartIcon is the only view checked for null, since findViewById returns null for a layout
    // without kudos_heart.
    if(viewHolder.heartIcon != null) {
      viewHolder.heartIcon.setVisibility(View.INVISIBLE);
    }
    viewHolder.contentText.setText(message.content);
    viewHolder.dateText.setText(LuvdaHelpers.CommonUtils.formatDateTime(message.date));
    // indexOf gives -1 when extra1 is not a listed kudos name, which selects the SVG path below.
    final int index = AddKudosActivity.kudosNames.indexOf(message.extra1);

    if(index >= 0) {
      viewHolder.backgroundImage.setVisibility(View.VISIBLE);
      viewHolder.backgroundSvg.setVisibility(View.GONE);
      // The same index picks from kudosImagesKo when the language is "ko" and from kudosImagesEn
      // otherwise, so both lists need an entry at every index of kudosNames.
      viewHolder.backgroundImage.setImageResource(ig.h_2.a(LuvdaHelpers.CommonUtils.getLanguage(),"ko")?AddKudosActivity.kudosImagesKo.get(index):AddKudosActivity.kudosImagesEn.get(index));
    } else {
      viewHolder.backgroundImage.setVisibility(View.GONE);
      viewHolder.backgroundSvg.setVisibility(View.VISIBLE);
      // A file already cached under extra1 is loaded straight into the SVG view, with no download.
      if(LuvdaHelpers.CommonUtils.cacheFileExists(viewHolder.v.getContext(),message.extra1)) {
        LuvdaHelpers.CommonUtils.loadSvgIntoView(viewHolder.v.getContext(),message.extra1,viewHolder.backgroundSvg);
      } else {
        // The SVG view is cleared before the download so a recycled holder stops showing the
        // previous message's background. A BackgroundImageLoader for this holder and message is
        // passed to the download.
        viewHolder.backgroundSvg.setImageDrawable(null);
        LuvdaHelpers.CommonUtils.downloadFromStorage(yd.c_2.c(MainActivity.Companion.getBucketId()), viewHolder.v.getContext(), message.extra1,
              new BackgroundImageLoader(viewHolder, message));
      }
    }
    // Holders are recycled per view type, and the owner type matches this same userId test, so
    // owner rows are the only ones that carry this listener.
    if(ig.h_2.a(message.userId,MainActivity.Companion.getUserId())) {
      MaterialCardView card = viewHolder.cardParent;
      card.setOnLongClickListener(new MessageLongClickListener(viewHolder,1,message));
    }
    viewHolder.profileImage.setOnClickListener(new GalleryItemClickListener(message,4,viewHolder));
  }

  /**
   * Looks up every row view once at creation, using the same ids for both the owner and guest
   * layouts.
   */
  public static final class KudosViewHolder extends RecyclerView.ViewHolder {
    public final KudosAdapter adapter;
    public final View v;

    public final SimpleDraweeView profileImage;
    public final MaterialCardView cardParent;
    public final ImageView backgroundImage;
    public final SVGImageView backgroundSvg;
    public final TextView contentText;
    public final TextView dateText;
    public final ImageView heartIcon;
    public static final int DEFAULT_INDEX=0;
    public KudosViewHolder(KudosAdapter adapter, View view) {
      super(view);
      ig.h_2.e(adapter, "adapter");
      this.adapter = adapter;
      this.v = view;
      this.profileImage = view.findViewById(R.id.kudos_profile);
      this.cardParent = view.findViewById(R.id.kudos_cardparent);
      this.backgroundImage = view.findViewById(R.id.kudos_background);
      this.backgroundSvg = view.findViewById(R.id.kudos_background_svg);
      this.contentText = view.findViewById(R.id.kudos_content);
      this.dateText = view.findViewById(R.id.kudos_cdate);
      this.heartIcon = view.findViewById(R.id.kudos_heart);
    }
  }

}
