/*
 * Handles taps on three kinds of rows with one View.OnClickListener, choosing by the type set at
 * construction: a chat kudos row and a diary row open a profile dialog, and any other type treats
 * the holder as a picture row. The dialog's first argument is true when the item's author id
 * equals MainActivity's current user id. The picture branch opens an animated image full screen,
 * gives still images to an image viewer with the tapped URL first, or falls back to the adapter's
 * onClick when clicking is turned off. holder and data are cast only when tapped, so their classes
 * must match the type.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.DiaryAdapter2;
import app.diary.PictureAdapter;
import app.callback3.ImageOverlayView;
import app.model.ChatMessage;
import app.model.Diary;
import app.model.DiaryImage;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.FullScreenGif;
import com.facebook.drawee.interfaces.DraweeController;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    /**
     * Argument order is holder, data, then type; the data's class must match what the type's
     * branch casts it to.
     */
    public ChatItemClickListener(RecyclerView.ViewHolder holder, Object data, int type) {
        this.type = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ChatAdapter.KudosHolder kudosHolder = (ChatAdapter.KudosHolder)this.holder;
                ChatMessage oChat = (ChatMessage)this.data;
                Intrinsics.checkNotNullParameter(kudosHolder, "this$0");
                Intrinsics.checkNotNullParameter(oChat, "$oChat");
                // Without a fragment manager the dialog cannot be shown, so the tap is ignored.
                if(kudosHolder.adapter.fragmentManager != null) {
                    String userId = oChat.userId;
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    // True only when the message author equals the current user; it is passed as
                    // the dialog's first argument.
                    boolean isMine = Intrinsics.areEqual(userId, MainActivity.Companion.getUserId());
                    androidx.fragment.app.FragmentManager fragmentManager = kudosHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, kudosHolder.adapter.context);
                }

                return;
            }
            case 1: {
                DiaryAdapter2.DownViewHolder downHolder = (DiaryAdapter2.DownViewHolder)this.holder;
                Diary oDiary = (Diary)this.data;
                int defaultType = DiaryAdapter2.DownViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(downHolder, "this$0");
                Intrinsics.checkNotNullParameter(oDiary, "$oDiary");
                // Same rule as the kudos branch, using the diary author's id.
                if(downHolder.adapter.fragmentManager != null) {
                    String userId = oDiary.userId;
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    boolean isMine = Intrinsics.areEqual(userId, MainActivity.Companion.getUserId());
                    androidx.fragment.app.FragmentManager fragmentManager = downHolder.adapter.fragmentManager;
                    Intrinsics.checkNotNull(fragmentManager);
                    MainActivity.Companion.showProfileDialog(isMine, fragmentManager, downHolder.adapter.context);
                }

                return;
            }
            default: {
                // Every type other than 0 and 1 ends here, so holder must then be a
                // PictureViewHolder and data a String.
                PictureAdapter.PictureViewHolder pictureHolder = (PictureAdapter.PictureViewHolder)this.holder;
                String imageUrl = (String)this.data;
                int defaultType = PictureAdapter.PictureViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pictureHolder, "this$0");
                Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");
                PictureAdapter adapter = pictureHolder.adapter;
                // With clickable off, the click goes to onClick if one is set, and otherwise
                // does nothing.
                if(adapter.clickable) {
                    // animated images open full screen, others in the image viewer
                    DraweeController controller = pictureHolder.imageView.getController();
                    // With no controller the image is treated as still.
                    if((controller == null ? null : controller.getAnimatable()) != null) {
                        Intent intent = new Intent(pictureHolder.adapter.context, FullScreenGif.class);
                        intent.putExtra("imageurl", imageUrl);
                        pictureHolder.adapter.context.startActivity(intent);
                        return;
                    }

                    // A still image whose URL is only whitespace opens nothing.
                    if(StringsKt.isBlank(imageUrl)) {
                        return;
                    }

                    // Tapped URL first, then each picture URL in adapter order that differs from
                    // it; pictures a, b, c with b tapped give [b, a, c]. The tapped URL heads the
                    // list even if no picture has it.
                    ArrayList imageList = new ArrayList();
                    imageList.add(imageUrl);
                    Iterator imageIterator = pictureHolder.adapter.pictures.iterator();
                    while(imageIterator.hasNext()) {
                        Object diaryImage = imageIterator.next();
                        if(!Intrinsics.areEqual(imageUrl, ((DiaryImage)diaryImage).url)) {
                            imageList.add(((DiaryImage)diaryImage).url);
                        }
                    }

                    Context context = pictureHolder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    ImageOverlayView header = new ImageOverlayView(context);
                    Context viewerContext = pictureHolder.view.getContext();
                    com.stfalcon.frescoimageviewer.d_2.a_2 builder = new com.stfalcon.frescoimageviewer.d_2.a_2(viewerContext, imageList);
                    builder.g = false;
                    builder.h = true;
                    builder.i = true;
                    builder.e = header;
                    // Type 1 is not 0, so OverlayImageChangeListener2 takes its default path,
                    // which sets the header overlay to the URL at each position it receives.
                    OverlayImageChangeListener2 switchListener = new OverlayImageChangeListener2(header, imageList, 1);
                    builder.d = switchListener;
                    builder.a();
                    return;
                }

                Function0<Unit> emptyClick = adapter.onClick;
                if(emptyClick != null) {
                    emptyClick.invoke();
                    return;
                }
            }
        }
    }
}
