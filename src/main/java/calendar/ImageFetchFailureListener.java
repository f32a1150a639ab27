package calendar;

/**
 * When a diary's image query fails, syncDiaryImages goes on with the next diary, so one failure
 * does not stop the chain.
 */
public final class ImageFetchFailureListener implements w9.e {
    public final CalendarFragment owner;
    public final int index;

    public ImageFetchFailureListener(CalendarFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void e(Exception exception) {
        owner.syncDiaryImages(index + 1);
    }
}
