/*
 * Represents one message identified by messageId, whose content fields are filled in by fetch.
 * fetch checks the id and MainActivity's couple id, builds a Firestore task from the "couples" and
 * "messages" names and the id, and registers success and failure listeners. On success,
 * applySnapshot copies the snapshot's fields into this object and reports through the same
 * callback. Equality, hashing and the string form depend on messageId alone.
 */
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

public final class Message {
   /**
    * Final, and the only key used by equals, hashCode and toString. The other fields are mutable
    * content that applySnapshot overwrites.
    */
   public final String messageId;
   public String header;
   public String content;
   public String htmlContent;
   public String voiceUrl;
   public long voiceTime;
   public String footer;
   public String letterType;
   public String userId;
   public boolean isRead;
   public boolean isTemp;
   public Date mDate;
   public long openDelay;

   /**
    * Strings start empty, mDate starts at construction time, numbers start at 0 and flags start
    * false.
    */
   public Message(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.messageId = id;
      this.header = "";
      this.content = "";
      this.htmlContent = "";
      this.voiceUrl = "";
      this.footer = "";
      this.letterType = "";
      this.userId = "";
      this.mDate = new Date();
   }

   /**
    * Returns before any data arrives, and callback may be null. When the id is blank or the couple
    * id is empty, callback gets false at once on the calling thread; otherwise the outcome comes
    * later through the task listeners.
    */
   public final void fetch(Function1 callback) {
      if(!StringsKt.isBlank(this.messageId)) {
         MainActivity.Companion companion = MainActivity.Companion;
         if(MainActivity.Companion.getCoupleId().length() != 0) {
            Task task = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "messages").r(this.messageId).e();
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
            // The success path is pinned to the main thread, so applySnapshot updates these fields
            // on that thread.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackForwarder(new SnapshotHandler(), 2));
            // Registered without an executor, which in the Tasks API also means it runs on the
            // main thread.
            task.addOnFailureListener(new BooleanFailureReporter(callback, 2));
            return;
         }
      }
      if(callback != null) {
         callback.invoke(Boolean.FALSE);
      }
   }

   /**
    * Two messages with the same id are equal even if only one of them has been fetched.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof Message)) {
         return false;
      }
      return Intrinsics.areEqual(this.messageId, ((Message)other).messageId) ? true : false;
   }

   @Override
   public final int hashCode() {
      return this.messageId.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder sb = android.support.v4.media.a_2.g("Message(id=");
      sb.append(this.messageId);
      sb.append(')');
      return sb.toString();
   }

   /**
    * When snapshot.b() is true, every field is overwritten and callback gets true. A missing text
    * field becomes "", a missing number 0, a missing flag false and a missing date the current
    * time. Otherwise the fields are left as they were and callback gets false.
    */
   private static void applySnapshot(Function1 callback, Message message, tc.g_2 snapshot) {
      if(snapshot.b()) {
         Boolean istemp = snapshot.d("istemp");
         if(istemp != null) {
            istemp.booleanValue();
         }
         Date mdate = snapshot.e("mdate");
         if(mdate == null) {
            mdate = new Date();
         }
         message.mDate = mdate;
         String header = snapshot.h("header");
         message.header = header == null ? "" : header;
         String content = snapshot.h("content");
         message.content = content == null ? "" : content;
         String htmlcontent = snapshot.h("htmlcontent");
         message.htmlContent = htmlcontent == null ? "" : htmlcontent;
         String voiceurl = snapshot.h("voiceurl");
         message.voiceUrl = voiceurl == null ? "" : voiceurl;
         Long voicetime = snapshot.g("voicetime");
         message.voiceTime = voicetime == null ? 0L : ((long)voicetime);
         String footer = snapshot.h("footer");
         message.footer = footer == null ? "" : footer;
         String lettertype = snapshot.h("lettertype");
         message.letterType = lettertype == null ? "" : lettertype;
         String muserid = snapshot.h("muserid");
         message.userId = muserid == null ? "" : muserid;
         Boolean isread = snapshot.d("isread");
         message.isRead = isread == null ? false : ((boolean)isread);
         Long opendelay = snapshot.g("opendelay");
         message.openDelay = opendelay == null ? 0L : ((long)opendelay);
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
