/*
 * Date picker callback shared by two screens, with kind choosing the branch: kind 0 moves
 * WriteDiaryActivity to the diary for the picked day, and any other kind sets the birth date on
 * ConnectActivity. Both branches first set the shared Calendar to the start of the picked day. In
 * the diary branch, the day becomes a yyyyMMdd key and the diary id is built as userId_key. The
 * cached DiaryFragment.diaries list is searched for that id, and a placeholder Diary is made when
 * none matches. The diary is then either fetched through DiaryDateCallback or loaded directly,
 * depending on pg.h_2.X applied to its title.
 */
package app.diary;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.DiaryDateCallback;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.model.Diary;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class DiaryDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * The value 0 selects the diary branch; every other value selects the birth date branch.
     */
    public final int kind;
    public final Calendar calendar;
    /**
     * onDateSet casts this to WriteDiaryActivity or ConnectActivity according to kind, so it must
     * be the activity that matches kind.
     */
    public final f.d_2 owner;

    public DiaryDateSetListener(Calendar calendar, f.d_2 owner, int kind) {
        this.kind = kind;
        this.calendar = calendar;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 0: {
                Calendar calendar = this.calendar;
                WriteDiaryActivity owner = (WriteDiaryActivity) this.owner;
                // Hours, minutes and seconds are zeroed, but milliseconds keep whatever value the
                // calendar already held.
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                Date time = calendar.getTime();
                // The picked day is written as eight digits: four for the year, then a 1-based
                // month and the day, each zero-padded to two digits.
                String it = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(time);
                Long T = pg.g_2.T(it);
                // When pg.g_2.T returns null, the key falls back to 0, and that 0 then goes into
                // the diary id.
                long longValue = T != null ? T.longValue() : 0;
                // Picking the day that is already shown does nothing, so the progress overlay and
                // the reload only happen on a real change.
                if (longValue != owner.diary.daytime) {
                    ((ConstraintLayout) owner.findViewCached(R.id.writediary_progressparent)).setVisibility(View.VISIBLE);
                    // For example, user "u1" with key K gives the id "u1_K". The search below and
                    // any new Diary both use this id.
                    owner.diaryId = MainActivity.Companion.getUserId() + "_" + longValue;
                    // This is a linear search of the cached list using ig.h_2.a on the ids. The
                    // first match wins, and found stays null when nothing matches.
                    Iterator<Diary> it2 = DiaryFragment.diaries.iterator();
                    Object found;
                    while (true) {
                        if (it2.hasNext()) {
                            Diary next = it2.next();
                            if (ig.h_2.a(next.diaryId, owner.diaryId)) {
                                found = next;
                                break;
                            }
                        } else {
                            found = null;
                            break;
                        }
                    }
                    Diary diary = (Diary) found;
                    if (diary == null) {
                        String str = owner.diaryId;
                        // A placeholder carrying the new id and key, with empty string fields, so
                        // owner.diary is never null after this step.
                        diary = new Diary(str, "", "", "", "", longValue, 8128);
                    }
                    owner.diary = diary;
                    // The true path fetches from owner.database and hands the key to
                    // DiaryDateCallback. The other path calls loadDiary on the diary already held.
                    if (pg.h_2.X(diary.title)) {
                        owner.diary.fetchDiary(owner.database, new DiaryDateCallback(owner, longValue));
                    } else {
                        owner.loadDiary();
                    }
                }
                break;
            }
            default: {
                Calendar calendar = this.calendar;
                ConnectActivity owner = (ConnectActivity) this.owner;
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                Date time = calendar.getTime();
                // isOverEleven alone decides whether the date is accepted. A rejected date leaves
                // birthDate and the text field unchanged.
                if (owner.isOverEleven(time)) {
                    Date time2 = calendar.getTime();
                    owner.birthDate = time2;
                    TextInputEditText textInputEditText = (TextInputEditText) owner.findCachedViewById(R.id.member_birth_day);
                    Object[] arrayOf = {Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)};
                    // The picker's month is 0-based, hence the +1. For example, year 5, month 0
                    // and day 7 give "0005.01.07".
                    String format = String.format("%04d.%02d.%02d", Arrays.copyOf(arrayOf, arrayOf.length));
                    textInputEditText.setText(format);
                } else {
                    ConstraintLayout constraintLayout = (ConstraintLayout) owner.findCachedViewById(R.id.member_parent);
                    // The cached lookup may return null, in which case no error snackbar is shown
                    // at all.
                    if (constraintLayout != null) {
                        Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.member_birth_error1, constraintLayout, Snackbar.LENGTH_LONG);
                        // The snackbar text uses App.customTypeface only when one has been set.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                break;
            }
        }
    }
}
