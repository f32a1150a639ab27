/*
 * When e is called, downloadImagesFrom is called again with the next attempt number. For example,
 * a failure at attempt 2 calls downloadImagesFrom(3), and this class checks no upper limit.
 */
package app.diary;

import kotlin.jvm.internal.Intrinsics;

public final class RetryLoadFailureListener implements w9.e {
    public final DiaryFragment fragment;
    public final int attempt;

    public RetryLoadFailureListener(DiaryFragment diaryFragment, int attempt) {
        this.fragment = diaryFragment;
        this.attempt = attempt;
    }

    @Override
    public final void e(Exception exc) {
        DiaryFragment diaryFragment = this.fragment;
        int currentAttempt = this.attempt;
        Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        // The exception is only checked for null, and the retry does not depend on its type.
        diaryFragment.downloadImagesFrom(currentAttempt + 1);
    }
}
