/*
 * Binds a RecyclerView chat list in which each ChatMessage's numeric type, combined with whether
 * the signed-in user sent it, selects one of ten owner/guest layout pairs and a matching holder
 * class. getItemViewType encodes sender ownership as +100, onCreateViewHolder decodes it to
 * inflate the layout and build the holder, and onBindViewHolder fills the holder per type from the
 * message's content and extra fields. Media files are shown from the app cache when present;
 * otherwise a task is started against the cache file, and for photos, voice clips and balance-card
 * photos this happens only within 30 days of the message. Paths built from message data are
 * checked with isInsideDir before use. Holders reach back into the adapter through its function
 * fields (voice playback, swipe actions, taps) and read its lastSeen for the heart read marker.
 */
package chat

import app.callbacks.ActivityFailureHandler
import app.callbacks.AnimatedImageListener
import app.callbacks.AppClickListener
import app.callbacks.ChatCardLongClickListener
import app.callbacks.ChatImageLongClickListener
import app.callbacks.ChatItemClickListener
import app.callbacks.ChatMenuCallback
import app.callbacks.ChatMessageActions
import app.callbacks.ChatRowLongClickListener
import app.callbacks.ChatPhotoLoader
import app.callbacks.ChatSender
import app.callbacks.ImageLoadedHandler
import app.callbacks.PanelCallbacks
import app.callbacks.PlaceholderClickListener
import app.callbacks.SecondaryPhotoLoader
import app.callbacks.ShowFileImageAction
import app.callbacks.DispatchClickListener
import app.callbacks.ListClickDispatcher
import app.callbacks.ClickActionListener
import app.callbacks.ChatBubbleLongClickDispatcher
import app.callbacks.ItemClickListener
import app.callbacks.ChatConstraintLongClickListener
import app.callbacks.ChatContextMenuListener
import app.callbacks.EverythingItemCallback
import app.callbacks.FailureHandler
import app.callbacks.FailureHandler2
import app.callbacks.ImageLoadedAction
import app.callbacks.MessageDeleteLambda
import app.callbacks.OverlayImagePageListener
import app.callbacks.SvgBackgroundLoader
import app.ui.ActionClickListener2
import app.ui.PayloadClickListener
import app.ui.ClickHandler3
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GalleryClickListener
import app.gallery.GalleryItemClickListener
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.chatting.AddKudosActivity
import com.caverock.androidsvg.SVGImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.firestore.FirebaseFirestore
import com.stfalcon.frescoimageviewer.d_2
import app.click.ClickDispatcher
import app.click.ClickHandler
import app.click.ClickHandler2
import app.callback.LogFailureListener
import app.model.SuccessDispatcher
import app.model.ChatMessage
import app.model.Coupon
import app.ui.SuccessListener
import app.callback3.LuvdaHelpers
import app.callback3.LuvdaHelpers.CommonUtils
import app.callback3.ImageOverlayView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Resolves both paths with canonicalPath, which follows '..' and symbolic links, and returns true
 * only when file lies strictly below base. Three cases give false: base itself, a sibling whose
 * name merely begins with base's name, and any IOException raised while resolving either path.
 */
private fun isInsideDir(base: File, file: File): Boolean {
    return try {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // Appending the separator is what rejects a sibling: with base /a/cache, the file
        // /a/cache2/x fails the test while /a/cache/x passes.
        filePath.startsWith(basePath + File.separator)
    } catch (e: IOException) {
        false
    }
}

/**
 * Keeps the list it displays by reference in chatList; this class never calls a notify method, so
 * callers that change the list must notify it themselves. The function fields are set by the
 * owning screen, and holders invoke them with ?.invoke, so a field left null turns that action
 * into a no-op.
 */
class ChatAdapter(@JvmField val context: Context, var chatList: ArrayList<ChatMessage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var onSingleTap: (() -> Unit)? = null
    /**
     * Called by VoiceHolder.togglePlayback with the cache-relative voicePath and a progress
     * callback taking (position, duration). A negative position tells the holder playback has
     * ended, and -2 additionally resets the time label and the progress bar.
     */
    var onVoicePlay: ((String, (Int, Int) -> Unit) -> Unit)? = null
    var onVoiceStop: (() -> Unit)? = null
    /**
     * Invoked on a left or right swipe over a reply row, with the message's msgId, userId and
     * content in that order.
     */
    @JvmField var onMessageAction: ((String, String, String) -> Unit)? = null
    @JvmField var onCouponAction: ((String, String, String, String) -> Unit)? = null
    @JvmField var fragmentManager: androidx.fragment.app.FragmentManager? = null
    @JvmField var onImageClick: ((String) -> Unit)? = null
    @JvmField var onCouponClick: ((Coupon) -> Unit)? = null
    
    // 상대방이 확인한 시간 (이 시간 이전의 메시지는 확인한 것으로 간주)
    @JvmField var lastSeen: Date = Date(0)

    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * Returns the message type plus 100 when the sender is the signed-in user. Owner and guest
     * rows therefore get separate view types and are never recycled into each other's layout.
     * onCreateViewHolder reverses the encoding with >= 100 and % 100.
     */
    override fun getItemViewType(position: Int): Int {
        val chatData = chatList[position]
        val viewType = chatData.type.toInt()
        val userId = chatData.userId
        val isOwner = userId == MainActivity.getUserId()
        // Example: a voice message (type 2) sent by the current user gives 102; the same message
        // from the partner gives 2.
        return viewType + if (isOwner) 100 else 0
    }

    /**
     * Dispatches on the raw type without the +100 and recomputes ownership from the message. Each
     * branch first checks that the recycled holder has the expected class and leaves the row
     * untouched if it does not. Types 8 and 9 hand the whole bind to the holder's own method,
     * while the other types set their views inline.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatData = chatList[position]
        val viewType = chatData.type.toInt()
        val userId = chatData.userId
        val isOwner = userId == MainActivity.getUserId()
        when(viewType) {
            0 -> {
                // A plain return here exits onBindViewHolder. The later branches use run with
                // return@run instead, which has the same effect because nothing follows the when.
                if(holder !is CommentHolder) return
                // Takes the sender's profile image from MainActivity and falls back to a bundled
                // resource URI when that string is empty. Most branches repeat this same
                // selection.
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)
                // Links inside the content text are drawn in the theme's primary color.
                holder.content.setLinkTextColor(ContextCompat.getColor(holder.adapter.context, R.color.color_primary))
                holder.content.text = chatData.content
                // A new SimpleDateFormat is built on every bind in the device locale: a two-digit
                // year, month and day, followed by 24-hour time.
                holder.date.text = SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault()).format(chatData.date)

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    // Heart read marker, shown only on the current user's own messages. A message
                    // newer than the adapter's lastSeen gets the outline icon, and one at or
                    // before lastSeen gets the filled icon. While lastSeen keeps its Date(0)
                    // default, every own message dated after the epoch shows the outline.
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                // Listeners are replaced on every bind, so a recycled view acts on the message it
                // now shows rather than the one it showed before.
                holder.profile.setOnClickListener(GalleryClickListener(holder, 2, chatData))
                holder.content.setOnTouchListener(EverythingItemCallback(holder, chatData, holder.adapter.context))
                holder.rootView.setOnTouchListener(PanelCallbacks(holder, chatData, holder.adapter.context))
            }

            1 -> run {
                if(holder !is ImageHolder) return@run
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)

                // extra1 and extra2 hold the image's original width and height. A missing or
                // non-numeric value falls back to 150 x 100, an aspect ratio of 1.5.
                var origWidth = chatData.extra1.toDoubleOrNull() ?: 150.0
                var origHeight = chatData.extra2.toDoubleOrNull() ?: 100.0
                println("original image cell width=$origWidth, height=$origHeight")
                
                val scale = holder.adapter.context.resources.displayMetrics.density
                // maxWidth is 60% of the screen width converted from dp to pixels. On a 360dp
                // screen at density 3.0 it is 360 * 0.6 * 3 = 648 px.
                val maxWidth = holder.adapter.context.resources.configuration.screenWidthDp * 0.6 * scale
                println("maxWidth width=$maxWidth")
                
                // Wider images shrink to maxWidth and keep their ratio: 1200 x 800 on that screen
                // becomes 648 x 432. Narrower images keep their stored width, and that width is
                // compared as pixels without any density scaling.
                if (origWidth > maxWidth) {
                    origHeight = origHeight * maxWidth / origWidth
                    origWidth = maxWidth
                }
                println("display image cell width=${origWidth.toInt()}, height=${(scale * origHeight).toInt()}")

                // Set ImageView sizing to wrap content
                holder.image.layoutParams.width = origWidth.toInt()
                holder.image.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Height stays WRAP_CONTENT and the drawee's aspect ratio derives it from the
                // width. At 648 px wide and ratio 1.5, the view lays out 432 px tall.
                holder.image.setAspectRatio((origWidth / origHeight).toFloat())
                // Hidden first so a recycled holder starts without a spinner; only the branch that
                // starts a new task below shows it again.
                holder.progress.visibility = View.GONE

                // The cache path is 'chatting/' followed by the value o() returns for the
                // reference built from the bucket id and the content. When that file already
                // exists it is shown directly and no task is started.
                val imageRef = yd.c_2.c(MainActivity.getBucketId()).h(chatData.content)
                val tempPath = "chatting/${imageRef.o()}"
                val tempFile = CommonUtils.getCacheFile(holder.adapter.context, tempPath)
                
                if (tempFile.exists()) {
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.fromFile(tempFile))
                        .setOldController(holder.image.controller)
                        .build()
                    holder.image.controller = controller
                } else {
                    // Age of the message in ms. The limit 30 * 24 * 3600000 = 2,592,000,000 ms is
                    // 30 days, which exceeds Int.MAX_VALUE, so the L suffixes are needed to keep
                    // the multiplication in Long.
                    val chatTime = CommonUtils.currentDate().time - chatData.date.time
                    if(chatTime < (30L * 24L * 3600000L)) {
                        holder.progress.visibility = View.VISIBLE
                        // Starts a task targeting tempFile. Its success callback is
                        // ImageLoadedAction(holder, tempFile), wrapped in SuccessDispatcher, and
                        // failures go to FailureHandler2 with this holder.
                        val task = imageRef.m(tempFile)
                        task.b.a(null, null, SuccessDispatcher(ImageLoadedAction(holder, tempFile), 7))
                        task.addOnFailureListener(FailureHandler2(1, holder))
                    } else {
                        // A message older than 30 days with no cached file gets a fixed square
                        // placeholder 100dp wide instead of a task.
                        holder.image.layoutParams.width = (100 * scale).toInt()
                        holder.image.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.image.setAspectRatio(1.0f)
                        holder.image.setImageURI("res:///2131689477")
                    }
                }

                holder.date.text = CommonUtils.formatDateTime(chatData.date)
                holder.image.setOnClickListener(ListClickDispatcher(holder, chatData, 2))

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                holder.image.setOnLongClickListener(ChatImageLongClickListener(holder, chatData))
                holder.profile.setOnClickListener(app.callbacks.ClickHandler2(holder, 1, chatData))
                holder.rootView.setOnClickListener(ClickHandler3(3, holder))
            }

            2 -> run {
                if(holder !is VoiceHolder) return@run
                // Reset on every bind so a recycled holder never starts in the playing state it
                // had for its previous row.
                holder.playing = false
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                holder.date.text = CommonUtils.formatDateTime(chatData.date)
                holder.image.setImageResource(R.drawable.ic_recorder_play)
                // extra1 holds the duration in ms, or 1000 if it cannot be parsed. Integer
                // division drops the fraction: 75,400 ms gives 75 s, which is minute 1 and second
                // 15, shown as 1.15.
                val time = (chatData.extra1.toLongOrNull() ?: 1000L) / 1000L
                val minute = time / 60
                val second = time % 60
                holder.time.text = String.format("%d.%02d", minute, second)
                holder.progress.progress = 0
                // Everything from the first '/' onward is kept and re-rooted under 'chatting':
                // 'voice/abc.m4a' maps to 'chatting/abc.m4a'. Content with no slash, such as
                // 'abc.m4a', is simply prefixed with 'chatting/'.
                val pathIdx = chatData.content.indexOf('/')
                val voicePath = if(pathIdx >= 0)
                    "chatting" + chatData.content.substring(pathIdx)
                else
                    "chatting/" + chatData.content
                // Stored so togglePlayback can hand it to onVoicePlay. The branches below reset it
                // to an empty string when the clip cannot be used.
                holder.voicePath = voicePath
                val voiceFile = CommonUtils.getCacheFile(holder.adapter.context, voicePath)
                // The error label and click handler are cleared before the checks so a recycled
                // row never keeps the previous clip's state. Of the branches below, only the one
                // with an existing file sets a click handler.
                holder.error?.visibility = View.GONE
                holder.layout.setOnClickListener(null)
                
                // The resolved path must stay inside the cache's 'chatting' directory. Content
                // such as 'x/../../y' resolves outside it, so that row shows the error and gets no
                // path to play.
                if (!isInsideDir(CommonUtils.getCacheFile(holder.adapter.context, "chatting"), voiceFile)) {
                    holder.error?.visibility = View.VISIBLE
                    holder.voicePath = ""
                } else if (!voiceFile.exists()) {
                    // A missing clip under 30 days old gets a task targeting voiceFile, with
                    // ImageLoadedHandler receiving the holder plus the precomputed minute and
                    // second. An older missing clip shows the error instead.
                    if (CommonUtils.currentDate().time - chatData.date.time < (30L * 24L * 3600000L)) {
                        val task = yd.c_2.c(MainActivity.getBucketId()).g(chatData.content).m(voiceFile)
                        task.b.a(null, null, SuccessDispatcher(ImageLoadedHandler(holder, minute, second), 9))
                        task.addOnFailureListener(FailureHandler(2, holder))
                    } else {
                        holder.error?.visibility = View.VISIBLE
                        holder.voicePath = ""
                    }
                } else {
                    holder.error!!.visibility = View.GONE
                    // Playback is wired here only when the file already exists;
                    // ClickActionListener receives the holder together with the clip's minute and
                    // second.
                    holder.layout.setOnClickListener(ClickActionListener(holder, minute, second, 0))
                }

                holder.layout.setOnLongClickListener(ChatBubbleLongClickDispatcher(holder, chatData, 1))
                holder.profile.setOnClickListener(ItemClickListener(chatData, 1, holder))
                holder.rootView.setOnClickListener(ActionClickListener2(2, holder))
            }

            3 -> run {
                if(holder !is EmoticonHolder) return@run
                // Emoticon files live directly under the external cache directory, or under the
                // internal cache when externalCacheDir is null. bindEmoticon builds the path from
                // the same directory.
                val emoticonDir = holder.adapter.context.externalCacheDir ?: holder.adapter.context.cacheDir
                val emoticonFile = File(emoticonDir, chatData.content)
                // content names the file relative to that directory. A name that resolves outside
                // it is neither checked for existence nor requested.
                val insideCache = isInsideDir(emoticonDir, emoticonFile)
                // Any exception thrown by exists() counts as a missing file.
                val fileExists = try
                {
                    insideCache && emoticonFile.exists()
                }
                catch(e : Exception) { false }

                if(fileExists) {
                    holder.bindEmoticon(chatData)
                } else {
                    holder.image.setImageURI("")
                    // Only names inside the cache start a task. On success, MessageDeleteLambda
                    // receives the holder and the message; on failure, ActivityFailureHandler
                    // receives the holder. The spinner is shown for that task, and names outside
                    // the cache simply hide it.
                    if (insideCache) {
                        holder.progress.visibility = View.VISIBLE
                        val task = yd.c_2.c(MainActivity.getBucketId()).e().d(chatData.content)
                            .m(emoticonFile)
                        task.b.a(null, null, SuccessDispatcher(MessageDeleteLambda(holder, chatData), 7))
                        task.c.a(null, null, ActivityFailureHandler(1, holder))
                    } else {
                        holder.progress.visibility = View.GONE
                    }
                }
            }

            4 -> run {
                if(holder !is BalanceHolder) return@run
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                // Saved for deleteChat, which reads the message by this key.
                holder.chatKey = chatData.msgId
                holder.title.text = chatData.content
                holder.date.text = CommonUtils.formatDateTime(chatData.date)
                // extra1 is \r-separated: the mode comes first, then two choice values. For
                // 0\r1\r2 the mode is 0. An empty extra1 splits into a single empty string, so the
                // mode falls back to 1.
                val info = chatData.extra1.split("\r")
                holder.mode = if(info.isNotEmpty()) info[0].toIntOrNull() ?: 1 else 1
                
                // Position 1 belongs to the sender and position 2 to the receiver. On both
                // devices, rightCount (which drives the MyCheck icons) gets the viewer's value and
                // count gets the other user's. For example, 0\r1\r2 gives the sender rightCount 1
                // and count 2, and gives the receiver count 1 and rightCount 2.
                if(chatData.userId == MainActivity.getUserId()) {
                    holder.rightCount = if(info.size > 1) info[1].toIntOrNull() ?: 0 else 0
                    holder.count = if(info.size > 2) info[2].toIntOrNull() ?: 0 else 0
                } else {
                    holder.count = if(info.size > 1) info[1].toIntOrNull() ?: 0 else 0
                    holder.rightCount = if(info.size > 2) info[2].toIntOrNull() ?: 0 else 0
                }

                // Mode 0 is a photo pair: extra2 and extra3 are references for the two images,
                // each taken from cache or, under 30 days, requested into cache. Any other mode
                // shows extra2 and extra3 as text over fixed resource images.
                if(holder.mode == 0) {
                    holder.card1Text.visibility = View.GONE
                    holder.card2Text.visibility = View.GONE
                    val storage = yd.c_2.c(MainActivity.getBucketId())
                    val imageRef1 = storage.h(chatData.extra2)
                    val tempPath1 = "chatting/${imageRef1.o()}"
                    val tempFile1 = CommonUtils.getCacheFile(holder.adapter.context, tempPath1)
                    
                    if (tempFile1.exists()) {
                        val controller1 = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(tempFile1))
                            .setOldController(holder.card1Image.controller)
                            .build()
                        holder.card1Image.controller = controller1
                    } else {
                        if(CommonUtils.currentDate().time - chatData.date.time < (30L * 24L * 3600000L)) {
                            val task1 = imageRef1.m(tempFile1)
                            task1.b.a(null, null, SuccessDispatcher(ChatPhotoLoader(holder, tempFile1), 6))
                            task1.addOnFailureListener(LogFailureListener(1))
                        } else {
                            holder.card1Image.setImageURI("res:///2131689477")
                        }
                    }
                    
                    val imageRef2 = storage.h(chatData.extra3)
                    val tempPath2 = "chatting/${imageRef2.o()}"
                    val tempFile2 = CommonUtils.getCacheFile(holder.adapter.context, tempPath2)
                    
                    if (tempFile2.exists()) {
                        val controller2 = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(tempFile2))
                            .setOldController(holder.card2Image.controller)
                            .build()
                        holder.card2Image.controller = controller2
                    } else {
                        if(CommonUtils.currentDate().time - chatData.date.time < (30L * 24L * 3600000L)) {
                            val task2 = imageRef2.m(tempFile2)
                            task2.b.a(null, null, SuccessDispatcher(SecondaryPhotoLoader(holder, tempFile2), 3))
                            task2.addOnFailureListener(LogFailureListener(1))
                        } else {
                            holder.card2Image.setImageURI("res:///2131689477")
                        }
                    }
                } else {
                    holder.card1Text.visibility = View.VISIBLE
                    holder.card2Text.visibility = View.VISIBLE
                    holder.card1Image.setImageURI("res:///2131689472")
                    holder.card2Image.setImageURI("res:///2131689473")
                    holder.card1Text.text = chatData.extra2
                    holder.card2Text.text = chatData.extra3
                }

                // A value of 1 marks card 1, any other positive value marks card 2, and 0 or less
                // means no choice. The other user's pick is revealed only after the viewer has
                // chosen. Until then, info shows v120_cardbalance1 if the viewer has not chosen,
                // or v120_cardbalance2 if the viewer has chosen but the other user has not.
                if(holder.rightCount > 0) {
                    if(holder.rightCount == 1) {
                        holder.card1MyCheck.visibility = View.VISIBLE
                        holder.card2MyCheck.visibility = View.GONE
                    } else {
                        holder.card1MyCheck.visibility = View.GONE
                        holder.card2MyCheck.visibility = View.VISIBLE
                    }

                    if(holder.count > 0) {
                        if(holder.count == 1) {
                            holder.card1Check.visibility = View.VISIBLE
                            holder.card2Check.visibility = View.GONE
                        } else {
                            holder.card1Check.visibility = View.GONE
                            holder.card2Check.visibility = View.VISIBLE
                        }

                        holder.info.visibility = View.GONE
                        holder.infoView.visibility = View.VISIBLE
                        holder.info1Text.text = MainActivity.myNickname
                        holder.info2Text.text = MainActivity.partnerNickname
                    } else {
                        holder.info.visibility = View.VISIBLE
                        holder.info.setText(R.string.v120_cardbalance2)
                        holder.infoView.visibility = View.GONE
                        holder.card1Check.visibility = View.GONE
                        holder.card2Check.visibility = View.GONE
                    }
                } else {
                    holder.info.visibility = View.VISIBLE
                    holder.info.setText(R.string.v120_cardbalance1)
                    holder.infoView.visibility = View.GONE
                    holder.card1MyCheck.visibility = View.GONE
                    holder.card2MyCheck.visibility = View.GONE
                    holder.card1Check.visibility = View.GONE
                    holder.card2Check.visibility = View.GONE
                }

                holder.card1Parent.setOnClickListener(app.callbacks.ClickHandler2(holder, 0, chatData))
                holder.card2Parent.setOnClickListener(AppClickListener(holder, 0, chatData))
                holder.cardParent.setOnLongClickListener(ChatRowLongClickListener(holder, chatData))
                holder.profile.setOnClickListener(PayloadClickListener(holder, 2, chatData))
                holder.rootView.setOnClickListener(ClickDispatcher(5, holder))
            }

            5 -> run {
                if(holder !is EverythingHolder) return@run
                if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        holder.profile.setImageURI(MainActivity.myProfileImage)
                    else
                        holder.profile.setImageURI("res:///2131689478")
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        holder.profile.setImageURI(MainActivity.partnerProfileImage)
                    else
                        holder.profile.setImageURI("res:///2131689478")
                }

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                holder.title.text = chatData.content
                holder.date.text = SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault()).format(chatData.date)
                // The two answer avatars are fixed per device: myProfile always shows the
                // signed-in user's image and loverProfile the partner's, whoever sent the card.
                if(MainActivity.myProfileImage.isEmpty()) {
                    holder.myProfile.setImageURI("res:///2131689478")
                } else {
                    holder.myProfile.setImageURI(MainActivity.myProfileImage)
                }
                // extra1 holds the sender's answer and extra2 the receiver's. The viewer's own
                // answer is therefore extra1 on the sender's device and extra2 on the other
                // device.
                holder.myAnswer.text = if(isOwner) chatData.extra1 else chatData.extra2
                if(MainActivity.partnerProfileImage.isEmpty()) {
                    holder.loverProfile.setImageURI("res:///2131689478")
                } else {
                    holder.loverProfile.setImageURI(MainActivity.partnerProfileImage)
                }
                holder.loverAnswer.text = if(isOwner) chatData.extra2 else chatData.extra1
                // Info text rules: if the viewer has not answered, it shows v120_joinexeverything;
                // if only the viewer has answered, it shows v120_cardbalance2; once both have
                // answered, it is hidden.
                if(isOwner) {
                    if(chatData.extra1.isNotEmpty()) {
                        if(chatData.extra2.isEmpty()) {
                            holder.info.visibility = View.VISIBLE
                            holder.info.setText(R.string.v120_cardbalance2)
                        } else {
                            holder.info.visibility = View.GONE
                        }
                    } else {
                        holder.info.visibility = View.VISIBLE
                        holder.info.setText(R.string.v120_joinexeverything)
                    }
                } else {
                    if(chatData.extra2.isNotEmpty()) {
                        if(chatData.extra1.isEmpty()) {
                            holder.info.visibility = View.VISIBLE
                            holder.info.setText(R.string.v120_cardbalance2)
                        } else {
                            holder.info.visibility = View.GONE
                        }
                    } else {
                        holder.info.visibility = View.VISIBLE
                        holder.info.setText(R.string.v120_joinexeverything)
                    }
                }
                
                // The card stays clickable only while either answer is missing. Passing null
                // clears any listener left from an earlier bind once both answers exist.
                val cardClickListener = if(chatData.extra1.isEmpty() || chatData.extra2.isEmpty()) {
                    app.callbacks.ClickDispatcher(chatData, 3, holder)
                } else {
                    null
                }
                holder.cardParent.setOnClickListener(cardClickListener)
                holder.cardParent.setOnLongClickListener(ChatConstraintLongClickListener(holder, chatData))
                holder.profile.setOnClickListener(DispatchClickListener(holder, 1, chatData))
                holder.rootView.setOnClickListener(ClickHandler(5, holder))
            }

            6 -> run {
                if(holder !is KudosHolder) return@run
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                holder.content.text = chatData.content
                holder.date.text = CommonUtils.formatDateTime(chatData.date)

                // 킷즈 이미지 표시 (내장 vs 커스텀)
                val builtinIndex = AddKudosActivity.kudosNames.indexOf(chatData.extra1)
                // extra1 is either a built-in kudos name, whose index picks a bundled image, or
                // the name of a custom SVG. Both image lists must line up index for index with
                // kudosNames.
                if (builtinIndex >= 0) {
                    holder.background.visibility = View.VISIBLE
                    holder.backgroundSvg.visibility = View.GONE
                    
                    // 언어에 따라 다른 리소스 사용
                    val isKorean = CommonUtils.getLanguage() == "ko"
                    // A Korean language setting uses kudosImagesKo; any other language uses
                    // kudosImagesEn.
                    val resList = if (isKorean) AddKudosActivity.kudosImagesKo else AddKudosActivity.kudosImagesEn
                    holder.background.setImageResource(resList[builtinIndex])
                } else {
                    holder.background.visibility = View.GONE
                    holder.backgroundSvg.visibility = View.VISIBLE
                    // 커스텀 SVG
                    if (CommonUtils.cacheFileExists(holder.rootView.context, chatData.extra1)) {
                        CommonUtils.loadSvgIntoView(holder.rootView.context, chatData.extra1, holder.backgroundSvg)
                    } else {
                        // With no cached SVG, the view is emptied so it does not keep another
                        // row's art. CommonUtils.downloadFromStorage is then called with
                        // SvgBackgroundLoader(holder, chatData) as its callback.
                        holder.backgroundSvg.setImageDrawable(null)
                        val storage = yd.c_2.c(MainActivity.getBucketId())
                        CommonUtils.downloadFromStorage(storage, holder.rootView.context, chatData.extra1, SvgBackgroundLoader(holder, chatData))
                    }
                }

                holder.cardParent.setOnClickListener(DispatchClickListener(chatData, 2, holder))
                holder.cardParent.setOnLongClickListener(ChatCardLongClickListener(holder, chatData))
                holder.profile.setOnClickListener(ChatItemClickListener(holder, chatData, 0))
                holder.rootView.setOnClickListener(ClickHandler2(4, holder))
            }

            7 -> run {
                if(holder !is CouponHolder) return@run
                val profile = if(isOwner) {
                    if(MainActivity.myProfileImage.isNotEmpty())
                        MainActivity.myProfileImage
                    else
                        "res:///2131689478"
                } else {
                    if(MainActivity.partnerProfileImage.isNotEmpty())
                        MainActivity.partnerProfileImage
                    else
                        "res:///2131689478"
                }
                holder.profile.setImageURI(profile)

                // 하트 표시
                if (holder.heart != null && userId == MainActivity.getUserId()) {
                    if (chatData.date > holder.adapter.lastSeen) {
                        holder.heart.setImageResource(R.drawable.ic_heart_line)
                    } else {
                        holder.heart.setImageResource(R.drawable.ic_heart_full)
                    }
                    holder.heart.visibility = View.VISIBLE
                }

                holder.content.visibility = View.GONE
                // The loaded Coupon is kept on the message as its attachment and reused only when
                // its id equals extra1. A message therefore loads its coupon once, and an empty
                // extra1 always takes the load path.
                val couponId = chatData.attachment?.id ?: ""
                if (chatData.extra1.isNotEmpty() && chatData.extra1 == couponId) {
                    holder.bindCoupon(chatData.attachment)
                } else {
                    chatData.attachment = Coupon(chatData.extra1)
                    chatData.attachment?.load {
                        // load reports success as a boolean. The bind happens only if the load
                        // succeeded and the holder still shows this same message object, because
                        // the holder may have been recycled for another row before the load
                        // finished.
                        if (it && holder.adapter.chatList.getOrNull(holder.adapterPosition) === chatData) {
                            holder.bindCoupon(chatData.attachment)
                        }
                    }
                }

                holder.cardParent.setOnClickListener(ListClickDispatcher(chatData, 0, holder))
                holder.profile.setOnClickListener(GalleryItemClickListener(holder, 1, chatData))
                holder.rootView.setOnClickListener(app.ui.ClickHandler2(3, holder))
            }

            8 -> run {
                if(holder !is CouponUsedHolder) return@run
                // Used-coupon rows are bound entirely by CouponUsedHolder.bindMessage, including
                // their listeners.
                holder.bindMessage(chatData)
            }

            9 -> run {
                if(holder !is ReplyHolder) return@run
                holder.bindReply(chatData)
            }
        }
    }

    /**
     * Splits the encoded type: 107 means owner with type 7, giving listitem_coupon_owner and a
     * CouponHolder. Any type outside 0..9 falls back to the everything layout and an
     * EverythingHolder, but onBindViewHolder has no branch for such a type, so that row stays
     * unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewType = viewType
        val isOwner = viewType >= 100
        viewType %= 100
        val layoutId = when(viewType)
        {
            0 -> if(isOwner) R.layout.listitem_comment_owner else R.layout.listitem_comment_guest
            1 -> if(isOwner) R.layout.listitem_image_owner else R.layout.listitem_image_guest
            2 -> if(isOwner) R.layout.listitem_voice_owner else R.layout.listitem_voice_guest
            3 -> if(isOwner) R.layout.listitem_emoticon_owner else R.layout.listitem_emoticon_guest
            4 -> if(isOwner) R.layout.listitem_balance_owner else R.layout.listitem_balance_guest
            5 -> if(isOwner) R.layout.listitem_everything_owner else R.layout.listitem_everything_guest
            6 -> if(isOwner) R.layout.listitem_kudos_owner else R.layout.listitem_kudos_guest
            7 -> if(isOwner) R.layout.listitem_coupon_owner else R.layout.listitem_coupon_guest
            8 -> if(isOwner) R.layout.listitem_coupon_used_owner else R.layout.listitem_coupon_used_guest
            9 -> if(isOwner) R.layout.listitem_reply_owner else R.layout.listitem_reply_guest
            else -> if(isOwner) R.layout.listitem_everything_owner else R.layout.listitem_everything_guest
        }

        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        val viewGroup = view as? ViewGroup
        // When the app has a custom typeface, the inflated layout is passed to
        // MainActivity.applyTypeface; a root that is not a ViewGroup is skipped.
        if(App.customTypeface != null && viewGroup != null) {
            MainActivity.applyTypeface(viewGroup, App.customTypeface!!)
        }
        return when(viewType)
        {
            0 -> CommentHolder(this, view)
            1 -> ImageHolder(this, view)
            2 -> VoiceHolder(this, view)
            3 -> EmoticonHolder(this, view)
            4 -> BalanceHolder(this, view)
            5 -> EverythingHolder(this, view)
            6 -> KudosHolder(this, view)
            7 -> CouponHolder(this, view)
            8 -> CouponUsedHolder(this, view)
            9 -> ReplyHolder(this, view)
            else -> EverythingHolder(this, view)
        }
    }

    /**
     * Holder for used-coupon rows. Unlike CouponHolder it has no date view, and it binds itself
     * through bindMessage.
     */
    class CouponUsedHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }
        val profile : SimpleDraweeView = itemView.findViewById(R.id.list_coupon_profile)!!
        val parent : ConstraintLayout = itemView.findViewById(R.id.list_coupon_parent)!!
        val content : TextView = itemView.findViewById(R.id.list_coupon_content)!!
        val title : TextView = itemView.findViewById(R.id.list_coupon_title)!!
        @JvmField val image : ImageView = itemView.findViewById(R.id.list_coupon_image)!!
        val desc1 : TextView = itemView.findViewById(R.id.list_coupon_desc1)!!
        val desc2 : TextView = itemView.findViewById(R.id.list_coupon_desc2)!!
        val heart : ImageView? = itemView.findViewById(R.id.list_coupon_heart) // 하트 아이콘 참조

        /**
         * Sets the avatar and heart the same way as the other rows and hides the content. It then
         * shows the coupon from the cached attachment, or loads it by the id in extra1 and binds
         * it when the load reports success.
         */
        fun bindMessage(chatData: ChatMessage)
        {
            val isOwner = chatData.userId == MainActivity.getUserId()
            profile.setImageURI(if(isOwner) MainActivity.myProfileImage.ifEmpty { "res:///2131689478" }
            else MainActivity.partnerProfileImage.ifEmpty { "res:///2131689478" })
            // 하트 처리
            if (heart != null && chatData.userId == MainActivity.getUserId()) {
                if (chatData.date > adapter.lastSeen) {
                    heart.setImageResource(R.drawable.ic_heart_line)
                } else {
                    heart.setImageResource(R.drawable.ic_heart_full)
                }
                heart.visibility = View.VISIBLE
            }
            content.visibility = View.GONE
            val couponId = chatData.attachment?.id ?: ""
            if(chatData.extra1.isNotEmpty() && chatData.extra1 == couponId) {
                bindCouponItem(chatData.attachment)
            } else {
                chatData.attachment = Coupon(chatData.extra1)
                chatData.attachment?.load {
                    if(it) bindCouponItem(chatData.attachment)
                }
            }

            profile.setOnClickListener(app.callbacks.ClickDispatcher(this, 2, chatData))
            parent.setOnClickListener(PlaceholderClickListener(0))
            rootView.setOnClickListener(ClickDispatcher(6, this))
        }

        /**
         * Returns without changing anything for a null coupon. Otherwise it fills the title,
         * description and image, then sets desc1 to either the use date or the expiry.
         */
        fun bindCouponItem(coupon: Coupon?)
        {
            if(coupon == null) return

            title.text = coupon.title
            desc2.text = adapter.context.getString(R.string.coupon_desc_format).format(coupon.desc)
            
            // An empty image name clears the view with resource 0. A name that resolves outside
            // the cache directory is cleared the same way instead of being read.
            if (coupon.image.isEmpty()) {
                image.setImageResource(0)
            } else {
                val imageFileName = coupon.image
                val cacheDir = adapter.context.externalCacheDir ?: adapter.context.cacheDir
                val file = File(cacheDir, imageFileName)
                if (!isInsideDir(cacheDir, file)) {
                    image.setImageResource(0)
                } else if (file.exists()) {
                    image.setImageURI(file.toUri())
                } else {
                    // A missing image file gets a task targeting it, with ShowFileImageAction for
                    // this holder and file wrapped in SuccessListener as the success callback.
                    // Coupon images have no 30-day age limit.
                    val task = yd.c_2.c(MainActivity.getBucketId()).e().d(imageFileName)
                        .m(file)
                    task.b.a(null, null, SuccessListener(9, ShowFileImageAction(this, file)))
                }
            }
            
            // A used coupon shows its use date (udate). Otherwise expire is read as a yyyyMMdd key.
            if(coupon.isused)
                desc1.text = adapter.context.getString(R.string.coupon_expire_format2).format(SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(coupon.udate))
            else {
                val dayKey = coupon.expire
                var parsed: Date? = null
                // Only an expire value whose text is exactly eight characters is parsed as
                // yyyyMMdd. Any other length shows the current date.
                if (dayKey.toString().length == 8) {
                    parsed = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dayKey.toString())
                }
                val date = parsed ?: Date()
                desc1.text = adapter.context.getString(R.string.coupon_expire_format).format(SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date))
            }
        }
    }

    /**
     * Holder for unused coupon rows (type 7). onBindViewHolder sets its avatar, heart and
     * listeners, and calls bindCoupon once the Coupon is available.
     */
    class CouponHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.list_coupon_profile)!!
        val parent : ConstraintLayout = itemView.findViewById(R.id.list_coupon_parent)!!
        val content : TextView = itemView.findViewById(R.id.list_coupon_content)!!
        val date : TextView = itemView.findViewById(R.id.list_coupon_date)!!
        val title : TextView = itemView.findViewById(R.id.list_coupon_title)!!
        @JvmField val image : ImageView = itemView.findViewById(R.id.list_coupon_image)!!
        val desc1 : TextView = itemView.findViewById(R.id.list_coupon_desc1)!!
        val desc2 : TextView = itemView.findViewById(R.id.list_coupon_desc2)!!
        val heart : ImageView? = itemView.findViewById(R.id.list_coupon_heart) // 하트 아이콘 참조

        /**
         * Alias of parent, so onBindViewHolder can use the cardParent name shared with the other
         * card holders.
         */
        val cardParent : ConstraintLayout get() = parent

        /**
         * Fills the layout the same way as CouponUsedHolder.bindCouponItem, and also puts the
         * coupon's mdate in the date view. Date formatting and expiry parsing go through
         * CommonUtils here.
         */
        fun bindCoupon(coupon: Coupon?)
        {
            if(coupon == null) return

            date.text = CommonUtils.formatDate(coupon.mdate, "MM dd yyyy")
            title.text = coupon.title
            desc2.text = adapter.context.getString(R.string.coupon_desc_format).format(coupon.desc)
            
            if (coupon.image.isEmpty()) {
                image.setImageResource(0)
            } else {
                val imageFileName = coupon.image
                val cacheDir = adapter.context.externalCacheDir ?: adapter.context.cacheDir
                val file = File(cacheDir, imageFileName)
                if (!isInsideDir(cacheDir, file)) {
                    image.setImageResource(0)
                } else if (file.exists()) {
                    image.setImageURI(file.toUri())
                } else {
                    val task = yd.c_2.c(MainActivity.getBucketId()).e().d(imageFileName)
                        .m(file)
                    // On success, CouponImageLoaded receives this holder and the file.
                    task.b.a(null, null, SuccessDispatcher(CouponImageLoaded(this, file), 8))
                }
            }
            
            if(coupon.isused)
                desc1.text = adapter.context.getString(R.string.coupon_expire_format2).format(CommonUtils.formatDate(coupon.udate, "yyyy.MM.dd"))
            else {
                val date = CommonUtils.parseDayKey(coupon.expire) ?: Date()
                desc1.text = adapter.context.getString(R.string.coupon_expire_format).format(CommonUtils.formatDate(date, "yyyy.MM.dd"))
            }
        }
    }

    /**
     * Views for kudos rows. onBindViewHolder makes exactly one of background (built-in image) or
     * backgroundSvg (custom SVG) visible.
     */
    class KudosHolder(@JvmField val adapter: ChatAdapter, @JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.kudos_profile)!!
        @JvmField val cardParent : MaterialCardView = itemView.findViewById(R.id.kudos_cardparent)!!
        val background : ImageView = itemView.findViewById(R.id.kudos_background)!!
        @JvmField val backgroundSvg : SVGImageView = itemView.findViewById(R.id.kudos_background_svg)!!
        val content : TextView = itemView.findViewById(R.id.kudos_content)!!
        val date : TextView = itemView.findViewById(R.id.kudos_cdate)!!
        val heart : ImageView? = itemView.findViewById(R.id.kudos_heart) // 하트 아이콘 참조
    }

    /**
     * Views for the two-answer card rows, and also the holder built for unknown types. All of its
     * binding happens in onBindViewHolder.
     */
    class EverythingHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        val cardParent : ConstraintLayout = itemView.findViewById(R.id.everything_cardparent)!!
        val title : TextView = itemView.findViewById(R.id.everything_title)!!
        val myProfile : SimpleDraweeView = itemView.findViewById(R.id.everything_myprofile)!!
        val myAnswer : TextView = itemView.findViewById(R.id.everything_myanswer)!!
        val loverProfile : SimpleDraweeView = itemView.findViewById(R.id.everything_loverprofile)!!
        val loverAnswer : TextView = itemView.findViewById(R.id.everything_loveranswer)!!
        val info : TextView = itemView.findViewById(R.id.everything_info)!!
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart : ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 아이콘 참조
    }

    /**
     * Views and per-row state for two-choice balance cards. onBindViewHolder refreshes mode, both
     * counts and chatKey from the message on every bind.
     */
    class BalanceHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        /**
         * 1 shows text choices and 0 shows photo choices; it is read from the first field of
         * extra1.
         */
        @JvmField var mode : Int = 1
        /**
         * The viewer's own choice: 0 means none, 1 means card 1, and any other positive value
         * means card 2.
         */
        @JvmField var rightCount : Int = 0
        /**
         * The other user's choice, using the same encoding; its check icons are shown only once
         * rightCount is positive.
         */
        @JvmField var count : Int = 0
        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        val cardParent : ConstraintLayout = itemView.findViewById(R.id.balance_cardparent)!!
        val title : TextView = itemView.findViewById(R.id.balance_title)!!
        val card1Parent : MaterialCardView = itemView.findViewById(R.id.balance_card1parent)!!
        @JvmField val card1Image : SimpleDraweeView = itemView.findViewById(R.id.balance_card1image)!!
        val card1Text : TextView = itemView.findViewById(R.id.balance_card1text)!!
        val card1MyCheck : ImageView = itemView.findViewById(R.id.balance_mycheck1)!!
        val card1Check : ImageView = itemView.findViewById(R.id.balance_check1)!!
        val card2Parent : MaterialCardView = itemView.findViewById(R.id.balance_card2parent)!!
        @JvmField val card2Image : SimpleDraweeView = itemView.findViewById(R.id.balance_card2image)!!
        val card2Text : TextView = itemView.findViewById(R.id.balance_card2text)!!
        val card2MyCheck : ImageView = itemView.findViewById(R.id.balance_mycheck2)!!
        val card2Check : ImageView = itemView.findViewById(R.id.balance_check2)!!
        val info : TextView = itemView.findViewById(R.id.balance_info)!!
        val infoView : ConstraintLayout = itemView.findViewById(R.id.balance_infoview)!!
        val info1Text : TextView = itemView.findViewById(R.id.balance_info1_text)!!
        val info2Text : TextView = itemView.findViewById(R.id.balance_info2_text)!!
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart : ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 아이콘 참조

        var chatKey : String = ""

        /**
         * Opens an image viewer over a single URL, and a blank string returns without opening
         * anything. The same ImageOverlayView is set on the viewer and also given to
         * OverlayImagePageListener, together with the URL list and start index 0.
         */
        fun showImageViewer(images: String)
        {
            if (images.isBlank())
                return

            val urls = ArrayList<String>()
            urls.add(images)

            val overlayView = ImageOverlayView(rootView.context)
            val imageViewer = d_2.a_2(rootView.context, urls)
            imageViewer.g = false
            imageViewer.h = true
            imageViewer.i = true
            imageViewer.e = overlayView
            imageViewer.d = OverlayImagePageListener(overlayView, urls, 0)
            imageViewer.a()
        }

        /**
         * Does nothing until a row has been bound, since chatKey starts empty. It reads
         * couples/{coupleId}/chattings/{chatKey} and passes winningIndex on to the success callback.
         */
        fun deleteChat(winningIndex : Int)
        {
            val db = FirebaseFirestore.getInstance()
            if (chatKey.isNotEmpty())
            {
                db.collection("couples")
                    .document(MainActivity.getCoupleId())
                    .collection("chattings")
                    .document(chatKey)
                    .get()
                    .addOnSuccessListener(SuccessListener(8, ChatSender(winningIndex, db, this)))
            }
        }
    }

    /**
     * Views and playback state for voice rows. onBindViewHolder sets voicePath to the
     * cache-relative clip path, or to an empty string when the clip cannot be played, and resets
     * playing.
     */
    class VoiceHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        @JvmField val layout : ConstraintLayout = itemView.findViewById(R.id.voiceparent)!!
        val image : ImageView = itemView.findViewById(R.id.voiceimage)!!
        val progress : ProgressBar = itemView.findViewById(R.id.voiceprogress)!!
        val time : TextView = itemView.findViewById(R.id.voicetime)!!
        /**
         * Looked up without !!, so a layout lacking voiceerror leaves it null; the bind code
         * reaches it with ?. in most places.
         */
        @JvmField val error = itemView.findViewById<TextView>(R.id.voiceerror)
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart : ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 아이콘 참조

        var playing : Boolean = false
        @JvmField var voicePath : String = ""

        /**
         * Toggles between starting and stopping playback. A click within 1000 ms of the last
         * accepted one is dropped. The timestamp lives in the shared LuvdaHelpers.lastClickTime,
         * so a click recorded there from elsewhere within that second also blocks this one.
         */
        fun togglePlayback(minute: Long, second: Long)
        {
            // 1초 이내의 연속 클릭은 무시
            val isRepeatedClick = if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                true
            } else {
                // The timestamp moves only on an accepted click, so rapid tapping cannot keep
                // extending the block.
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime()
                false
            }
            if (isRepeatedClick)
                return

            if(!playing) {
                playing = true
                image.setImageResource(R.drawable.ic_recorder_pause)
                // Progress example: position 15000 of duration 60000 ms sets the bar to 25 and
                // leaves 45 s remaining, shown as 0.45. A duration of 0 makes the ratio infinite
                // or NaN, which toInt turns into Int.MAX_VALUE or 0.
                adapter.onVoicePlay?.invoke(voicePath) { position, duration ->
                    if (position < 0) {
                        playing = false
                        image.setImageResource(R.drawable.ic_recorder_play)
                        // Any negative position clears the playing state. -2 also restores the
                        // full-length label and empties the bar, while other negative values leave
                        // both as they were.
                        if (position == -2) {
                            time.text = String.format("%d.%02d", minute, second)
                            progress.progress = 0
                        }
                    } else {
                        playing = true
                        image.setImageResource(R.drawable.ic_recorder_pause)
                        progress.progress = (position.toDouble() / duration * 100.0).toInt()
                        val remaining = (duration - position) / 1000
                        time.text = String.format("%d.%02d", remaining / 60, remaining % 60)
                    }
                }
            } else {
                // On a second press the icon flips back at once and onVoiceStop is left to halt
                // playback; the bar and label are not reset here.
                playing = false
                image.setImageResource(R.drawable.ic_recorder_play)
                adapter.onVoiceStop?.invoke()
            }
        }
    }

    /**
     * Views for photo rows. image is a drawee whose width and aspect ratio onBindViewHolder sets
     * per message, and progress is shown when a task is started for a missing file.
     */
    class ImageHolder(@JvmField val adapter: ChatAdapter, @JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        @JvmField val image : SimpleDraweeView = itemView.findViewById(R.id.imagemsg_image)!!
        @JvmField val progress : ProgressBar = itemView.findViewById(R.id.imagemsg_progress)!!
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart: ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 (없을 수도 있음)
    }

    /**
     * Views for text rows; its companion builds the long-press context menu used for them.
     */
    class CommentHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        val content : TextView = itemView.findViewById(R.id.comment_content)!!
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart: ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 (없을 수도 있음)

        companion object
        {
            const val viewType = 0
            // Builds a PopupMenu anchored on the text and tints every icon with
            // color_on_background. It applies the custom font when one exists, then shows the menu
            // through MenuPopupHelper with icons forced on. Selections go to ChatMessageActions
            // with this holder and message. The MenuBuilder cast relies on appcompat's PopupMenu
            // backing its menu with that class.
            fun showContextMenu(commentHolder: CommentHolder, chatData: ChatMessage)
            {
                val popup = PopupMenu(commentHolder.rootView.context, commentHolder.content)
                popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
                popup.setOnMenuItemClickListener(ChatMessageActions(commentHolder, chatData))
                val size: Int = popup.menu.size()
                for (i in 0 until size) {
                    val item: MenuItem = popup.menu.getItem(i)
                    val drawable: Drawable? = item.icon
                    if (drawable != null) {
                        // SRC_IN keeps each icon's shape but paints it entirely in the theme
                        // color; the tinted drawable is then set back on the item.
                        drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(commentHolder.rootView.context, R.color.color_on_background), PorterDuff.Mode.SRC_IN)
                        item.icon = drawable
                    }
                }
                if(App.customTypeface != null) {
                    CommonUtils.applyMenuFont(popup.menu, App.customTypeface!!)
                }
                // The menu is displayed through MenuPopupHelper with setForceShowIcon(true) so the
                // tinted icons appear beside the titles; popup.show() is never called.
                val menuHelper = MenuPopupHelper(commentHolder.rootView.context, popup.menu as MenuBuilder, commentHolder.content)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    /**
     * Views for reply rows, which quote an earlier message. Unlike the other holders, its views
     * are looked up without !!, so they are nullable and bindReply unwraps them.
     */
    class ReplyHolder(@JvmField val adapter: ChatAdapter, val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val profile = itemView.findViewById<SimpleDraweeView>(R.id.list_reply_profile)
        val srcName = itemView.findViewById<TextView>(R.id.list_reply_content_srcname)
        val srcMessage = itemView.findViewById<TextView>(R.id.list_reply_content_srcmsg)
        val message = itemView.findViewById<TextView>(R.id.list_reply_content_msg)
        val date = itemView.findViewById<TextView>(R.id.list_reply_date)
        val heart : ImageView? = itemView.findViewById(R.id.list_reply_heart) // 하트 아이콘 참조

        /**
         * Fills the avatar, quoted author, quoted text, reply text, date and heart. It then
         * installs new swipe listeners on the message and on the whole row, replacing those from
         * any earlier bind.
         */
        fun bindReply(chatData: ChatMessage)
        {
            val isOwner = chatData.userId == MainActivity.getUserId()
            profile!!.setImageURI(if(isOwner) MainActivity.myProfileImage.ifEmpty { "res:///2131689478" }
            else MainActivity.partnerProfileImage.ifEmpty { "res:///2131689478" })

            // extra1 holds the quoted message's author id: the signed-in user's id gives
            // myNickname, and any other value gives partnerNickname. extra2 holds the quoted text.
            val nickname = if(chatData.extra1 == MainActivity.getUserId()) MainActivity.myNickname else MainActivity.partnerNickname

            // v250_chatting_replyto is used as a format string that takes the nickname.
            srcName!!.text = String.format(adapter.context.getString(R.string.v250_chatting_replyto), nickname)
            srcMessage!!.text = chatData.extra2
            message!!.text = chatData.content
            date!!.text = SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault()).format(chatData.date)

            // 하트 표시
            if (heart != null && chatData.userId == MainActivity.getUserId()) {
                if (chatData.date > adapter.lastSeen) {
                    heart.setImageResource(R.drawable.ic_heart_line) // 빈 하트 (안 읽음)
                } else {
                    heart.setImageResource(R.drawable.ic_heart_full) // 꽉찬 하트 (읽음)
                }
                heart.visibility = View.VISIBLE
            }

            profile!!.setOnClickListener(GalleryItemClickListener(this, 2, chatData))
            // On the message text, a long press opens this row's context menu, and a swipe in
            // either direction reports msgId, userId and content through onMessageAction. Because
            // this listener consumes the gesture, single taps on the text never reach the row's
            // onSingleTap.
            message!!.setOnTouchListener(object : SwipeTouchListener(adapter.context, null) {
                override fun onLongPress() { showContextMenu(this@ReplyHolder, chatData) }
                override fun onSwipeLeft() { adapter.onMessageAction?.invoke(chatData.msgId, chatData.userId, chatData.content) }
                override fun onSwipeRight() { adapter.onMessageAction?.invoke(chatData.msgId, chatData.userId, chatData.content) }
            })
            // On the rest of the row, a single tap additionally calls the adapter's onSingleTap.
            rootView.setOnTouchListener(object : SwipeTouchListener(adapter.context, null) {
                override fun onSingleTap() { adapter.onSingleTap?.invoke() }
                override fun onLongPress() { showContextMenu(this@ReplyHolder, chatData) }
                override fun onSwipeLeft() { adapter.onMessageAction?.invoke(chatData.msgId, chatData.userId, chatData.content) }
                override fun onSwipeRight() { adapter.onMessageAction?.invoke(chatData.msgId, chatData.userId, chatData.content) }
            })
        }

        companion object {
            const val viewType = 0
            /**
             * Builds the menu the same way as CommentHolder's, but anchored on the reply text and
             * routed to ChatMenuCallback.
             */
            fun showContextMenu(replyHolder: ReplyHolder, chatData: ChatMessage) {
                val popup = PopupMenu(replyHolder.rootView.context, replyHolder.message!!)
                popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
                popup.setOnMenuItemClickListener(ChatMenuCallback(replyHolder, chatData))
                val size = popup.menu.size()
                for (i in 0 until size) {
                    val item: MenuItem = popup.menu.getItem(i)
                    val drawable = item.icon
                    if (drawable != null) {
                        drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(replyHolder.rootView.context, R.color.color_on_background), PorterDuff.Mode.SRC_IN)
                        item.icon = drawable
                    }
                }
                if(App.customTypeface != null) {
                    CommonUtils.applyMenuFont(popup.menu, App.customTypeface!!)
                }
                val menuHelper = MenuPopupHelper(replyHolder.rootView.context, popup.menu as MenuBuilder, replyHolder.message!!)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    /**
     * Views for emoticon rows. onBindViewHolder calls bindEmoticon only when the file is already
     * in the cache.
     */
    class EmoticonHolder(@JvmField val adapter: ChatAdapter, @JvmField val rootView: View) : RecyclerView.ViewHolder(rootView) {
        companion object { const val viewType = 0 }

        val profile : SimpleDraweeView = itemView.findViewById(R.id.comment_profile)!!
        @JvmField val image : SimpleDraweeView = itemView.findViewById(R.id.list_emoticon_image)!!
        @JvmField val progress : ProgressBar = itemView.findViewById(R.id.list_emoticon_progress)!!
        val date : TextView = itemView.findViewById(R.id.comment_cdate)!!
        val heart: ImageView? = itemView.findViewById(R.id.comment_heart) // 하트 (없을 수도 있음)

        /**
         * Binds the avatar, date, animated image, heart and listeners from a file expected to
         * exist under the cache directory.
         */
        fun bindEmoticon(chatData: ChatMessage)
        {
            val isOwner = chatData.userId == MainActivity.getUserId()
            if(isOwner) {
                if(MainActivity.myProfileImage.isNotEmpty())
                    profile.setImageURI(MainActivity.myProfileImage)
                else
                    profile.setImageURI("res:///2131689478")
            } else {
                if(MainActivity.partnerProfileImage.isNotEmpty())
                    profile.setImageURI(MainActivity.partnerProfileImage)
                else
                    profile.setImageURI("res:///2131689478")
            }
            progress.visibility = View.GONE
            date.text = SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault()).format(chatData.date)
            // Uses the same directory choice and relative path as the existence check in
            // onBindViewHolder, so the file shown is the one that was checked.
            val file = File(adapter.context.externalCacheDir ?: adapter.context.cacheDir, chatData.content)
            // setOldController lets Fresco reuse the drawee's previous controller where it can.
            // Tap-to-retry is off, and AnimatedImageListener is attached as the controller
            // listener.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(file))
                    .setOldController(image.controller)
                    .setTapToRetryEnabled(false)
                    .setControllerListener(AnimatedImageListener())
                    .build()
            image.controller = controller
            image.setOnClickListener(GalleryClickListener(this, 3, file))

            // 하트 표시
            if (heart != null && chatData.userId == MainActivity.getUserId()) {
                if (chatData.date > adapter.lastSeen) {
                    heart.setImageResource(R.drawable.ic_heart_line)
                } else {
                    heart.setImageResource(R.drawable.ic_heart_full)
                }
                heart.visibility = View.VISIBLE
            }

            image.setOnLongClickListener(ChatContextMenuListener(this, chatData))
            profile.setOnClickListener(ListClickDispatcher(this, chatData, 1))
            rootView.setOnClickListener(app.ui.ClickDispatcher(4, this))
        }
    }

    /**
     * Turns touches into four hooks (onSingleTap, onLongPress, onSwipeLeft and onSwipeRight) using
     * a GestureDetector; subclasses override the hooks they need.
     */
    open class SwipeTouchListener(context: Context, var targetView: View?) : View.OnTouchListener {

        /**
         * Created once per listener around an inner GestureListener, so the hooks it triggers are
         * this instance's overrides.
         */
        val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

        open fun onSingleTap() {}

        open fun onLongPress() {}

        open fun onSwipeLeft() {
            throw NullPointerException()
        }

        open fun onSwipeRight() {
            throw NullPointerException()
        }

        /**
         * Returns the detector's result. Because onDown returns true, the view consumes the
         * gesture from its first event, and a parent view's touch handling does not see it.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(motionEvent)
        }

        inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            val swipeThreshold: Int = 50
            val swipeVelocityThreshold: Int = 100

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return super.onDoubleTap(e)
            }

            /**
             * Returning true from onDown lets the detector receive the rest of the gesture;
             * returning false would stop delivery at the down event, so no fling or tap would
             * follow.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            /**
             * Runs after a fast release. If e1 is null, e1!! throws. Any exception, including one
             * thrown by a hook, is caught and its stack trace printed, and every path returns
             * false.
             */
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                try {
                    val diffY = e2.y - e1!!.y
                    val diffX = e2.x - e1.x
                    // A horizontal swipe needs |dx| > |dy|, more than 50 px of travel and more
                    // than 100 px/s. dx -120, dy 20, vx -800 calls onSwipeLeft, while dx 40 at any
                    // speed calls nothing. Vertical flings are recognised but ignored.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > swipeThreshold && Math.abs(velocityX) > swipeVelocityThreshold) {
                            if (diffX > 0.0f) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                        }
                    } else if (Math.abs(diffY) > swipeThreshold && Math.abs(velocityY) > swipeVelocityThreshold) {
                        // 세로 스와이프는 동작 없음
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            /**
             * Delegates to the outer class's no-argument onLongPress hook.
             */
            override fun onLongPress(e: MotionEvent) {
                this@SwipeTouchListener.onLongPress()
                super.onLongPress(e)
            }

            /**
             * Called on the release of a tap that was not a scroll or a long press. It fires
             * onSingleTap immediately, without waiting to rule out a double tap.
             */
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onSingleTap()
                return super.onSingleTapUp(e)
            }
        }
    }
}
