/*
 * Takes the chosen mode number: 2 turns DiaryFragment.polaroidMode on, and any other value turns
 * it off. The flag is then saved before the fragment's view mode is reapplied.
 */
package app.diary;

import android.content.Context;

/**
 * 显示模式选择回调：保存 "DiaryMode" 并刷新视图
 */
public final class DiaryModeSelectCallback extends ig.i_2 implements hg.l_2 {
    public final /* synthetic */ DiaryFragment fragment;

    public DiaryModeSelectCallback(final DiaryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object f(final Object o) {
        final int intValue = ((Number)o).intValue();
        DiaryFragment.polaroidMode = intValue == 2;
        final Context q0 = this.fragment.q0();
        // The saved value is 2 when polaroid is on and 1 otherwise, so input 2 saves 2 and input 0
        // or 1 saves 1.
        final int n = 1 + (DiaryFragment.polaroidMode ? 1 : 0);
        q0.getSharedPreferences(androidx.preference.e.a(q0), 0).edit().putInt("DiaryMode", n).apply();
        this.fragment.applyViewMode(true);
        return xf.e.a;
    }
}
