/*
 * Plays a local audio file for ViewCollectionActivity and begins posting progress updates. It
 * stores the playing id, a new MediaPlayer, the playing flag, and a main-thread Handler with its
 * runnable in the activity's fields.
 */
package com.jallavo.android.luvda.main.collection;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.collection.ui.CollectionTaskRunnable;
import app.collection.ui.MediaCompletionListener;

import hg.l_2;

import ig.i_2;

import java.io.File;

public final class StartPlaybackAction extends i_2 implements l_2 {
   public final ViewCollectionActivity activity;
   public final String collectionId;
   public final File audioFile;

   public StartPlaybackAction(ViewCollectionActivity activity, String collectionId, File audioFile) {
      super(1);
      this.activity = activity;
      this.collectionId = collectionId;
      this.audioFile = audioFile;
   }

   @Override
   public final Object f(Object o) {
      this.invoke((yd.b_2.a_2)o);
      return xf.e.a;
   }

   public final void invoke(yd.b_2.a_2 it) {
      // The calls follow MediaPlayer's required order: data source, then a blocking prepare, then
      // start. The completion listener is attached before start.
      try {
         // This id and the new player are stored in the activity before the source is set, so they
         // stay there even if setting the source or preparing fails.
         activity.currentVoiceFile = (this.collectionId);
         activity.player = new MediaPlayer();
         MediaPlayer player = activity.player;
         if (player != null) {
            player.setDataSource(this.audioFile.getPath());
         }

         MediaPlayer preparedPlayer = activity.player;
         if (preparedPlayer != null) {
            preparedPlayer.prepare();
         }

         ViewCollectionActivity owner = activity;
         MediaPlayer listenedPlayer = activity.player;
         if (listenedPlayer != null) {
            listenedPlayer.setOnCompletionListener(new MediaCompletionListener(owner));
         }

         MediaPlayer startedPlayer = activity.player;
         if (startedPlayer != null) {
            startedPlayer.start();
         }

         activity.isPlaying = true;
         // A Handler on the main looper runs the posted runnable on the UI thread.
         activity.progressHandler = new Handler(Looper.getMainLooper());
         CollectionTaskRunnable progressRunnable = new CollectionTaskRunnable(0, activity);
         activity.progressRunnable = progressRunnable;
         Handler progressHandler = activity.progressHandler;
         if (progressHandler != null) {
            progressHandler.post(progressRunnable);
         }
      } catch (Throwable throwable) {
         // Any failure, such as an IOException from setDataSource or prepare, propagates as the
         // original exception without being wrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions from MediaPlayer without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
