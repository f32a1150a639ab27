/*
 * Success callback for one written picture document in WriteDiaryActivity's upload chain. It
 * copies the document id into its DiaryImage, bumps the shared indexPicture counter, hands the
 * same Firestore and storage clients to uploadNextPicture, and updates the progress bar.
 */
package com.jallavo.android.luvda.main.diary;

import android.widget.ProgressBar;

import app.model.DiaryImage;

import com.jallavo.android.luvda.R;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DocumentWritten extends Lambda implements Function1 {
	public final DiaryImage $diaryImage;
	public final WriteDiaryActivity this$0;
	public final FirebaseFirestore $firestore;
	public final yd.c_2 $storageClient;

	public DocumentWritten(DiaryImage diaryImage, WriteDiaryActivity activity, FirebaseFirestore firestore, yd.c_2 storageClient)
	{
		super(1);
		this.$diaryImage = diaryImage;
		this.this$0 = activity;
		this.$firestore = firestore;
		this.$storageClient = storageClient;
	}
	
	@Override
	public Object invoke(Object obj) {
		com.google.firebase.firestore.a_2 document = (com.google.firebase.firestore.a_2) obj;
		DiaryImage diaryImage = this.$diaryImage;
		String paramString = document.f();
		Intrinsics.checkNotNullExpressionValue(paramString, "document.id");
		diaryImage.id = paramString;
		(this.this$0).indexPicture = ((this.this$0).indexPicture + 1);
		// The counter changes before the next upload is started, and the progress is computed from
		// it afterwards. For example, index 2 becomes 3 and the bar shows 3 + 2 = 5.
		this.this$0.uploadNextPicture(this.$firestore, this.$storageClient);
		((ProgressBar)this.this$0.findViewCached(R.id.writediary_progressview)).setProgress((this.this$0).indexPicture + 2);
		return Unit.INSTANCE;
	}
}
