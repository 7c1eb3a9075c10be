/*
 * Plain holder for seven text fields, each starting as an empty string. SubmitClickListener uses
 * text1 as the scheme to open when submit is tapped.
 */
package lorbenix;

import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

public final class FeedbackOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    public String text1 = "";
    
    @Nullable
    public String text2 = "";
    
    @Nullable
    public String text3 = "";
    
    @Nullable
    public String text4 = "";
    
    @Nullable
    public String text5 = "";
    
    @Nullable
    public String text6 = "";
    
    @Nullable
    public String text7 = "";

}
