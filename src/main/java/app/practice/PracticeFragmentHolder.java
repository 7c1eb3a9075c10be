package app.practice;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;

public final class PracticeFragmentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public ChapterListBuilder listBuilder;
    public PatchHolder arithmeticBuilder;

    public interface Marker {
    }
}
