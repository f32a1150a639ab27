package app.model;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Identity is the id alone, so fetch can overwrite every other field without changing equals or
 * hashCode.
 */
public final class Message {
   public final String id;
   public String header;
   public String content;
   public String htmlcontent;
   public String voiceurl;
   public long voicetime;
   public String footer;
   public String lettertype;
   public String muserid;
   public boolean isread;
   public boolean istemp;
   public Date mdate;
   public long opendelay;

   /**
    * Strings start empty, mdate starts at construction time, numbers start at 0 and flags start
    * false.
    */
   public Message(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.header = "";
      this.content = "";
      this.htmlcontent = "";
      this.voiceurl = "";
      this.footer = "";
      this.lettertype = "";
      this.muserid = "";
      this.mdate = new Date();
   }

   /**
    * A blank id or an empty couple id reports false at once, without any read. The callback may be
    * null.
    */
   public final void fetch(Function1 callback) {
      if(!StringsKt.isBlank(this.id)) {
         MainActivity.Companion companion = MainActivity.Companion;
         if(MainActivity.Companion.getCoupleId().length() != 0) {
            Task task = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "messages").r(this.id).e();
            // Copies the loaded document into this message and reports whether it existed.
            final class SnapshotHandler extends Lambda implements Function1 {
               SnapshotHandler() {
                  super(1);
               }

               @Override
               public final Object invoke(Object snapshot) {
                  applySnapshot(callback, Message.this, (tc.g_2) snapshot);
                  return Unit.INSTANCE;
               }
            }
            // The fields are written and the callback runs on the main thread, so UI code may read
            // them directly.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackForwarder(new SnapshotHandler(), 2));
            task.addOnFailureListener(new BooleanFailureReporter(callback, 2));
            return;
         }
      }
      if(callback != null) {
         callback.invoke(Boolean.FALSE);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof Message)) {
         return false;
      }
      return Intrinsics.areEqual(this.id, ((Message)other).id) ? true : false;
   }

   @Override
   public final int hashCode() {
      return this.id.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder sb = android.support.v4.media.a_2.g("Message(id=");
      sb.append(this.id);
      sb.append(')');
      return sb.toString();
   }

   /**
    * When snapshot.b() is false, no field changes and the callback gets false. Otherwise every
    * field is overwritten, and an absent value falls back to empty, 0, false or now.
    */
   private static void applySnapshot(Function1 callback, Message message, tc.g_2 snapshot) {
      if(snapshot.b()) {
         Boolean istemp = snapshot.d("istemp");
         if(istemp != null) {
            istemp.booleanValue();
         }
         // A missing date becomes the current time, not the epoch.
         Date mdate = snapshot.e("mdate");
         if(mdate == null) {
            mdate = new Date();
         }
         message.mdate = mdate;
         String header = snapshot.h("header");
         message.header = header == null ? "" : header;
         String content = snapshot.h("content");
         message.content = content == null ? "" : content;
         String htmlcontent = snapshot.h("htmlcontent");
         message.htmlcontent = htmlcontent == null ? "" : htmlcontent;
         String voiceurl = snapshot.h("voiceurl");
         message.voiceurl = voiceurl == null ? "" : voiceurl;
         Long voicetime = snapshot.g("voicetime");
         message.voicetime = voicetime == null ? 0L : ((long)voicetime);
         String footer = snapshot.h("footer");
         message.footer = footer == null ? "" : footer;
         String lettertype = snapshot.h("lettertype");
         message.lettertype = lettertype == null ? "" : lettertype;
         String muserid = snapshot.h("muserid");
         message.muserid = muserid == null ? "" : muserid;
         Boolean isread = snapshot.d("isread");
         message.isread = isread == null ? false : ((boolean)isread);
         Long opendelay = snapshot.g("opendelay");
         message.opendelay = opendelay == null ? 0L : ((long)opendelay);
         // True is reported only after every field has been assigned.
         if(callback != null) {
            Boolean found = Boolean.TRUE;
            callback.invoke(found);
         }
      }
      else if(callback != null) {
         Boolean missing = Boolean.FALSE;
         callback.invoke(missing);
      }
   }
}
