/*
 * Shows originalText either in full or cut to maxLinesCollapsed lines ending in "..." and a
 * colored open suffix. setOriginalText measures the text with a StaticLayout at textWidth to
 * decide whether cutting is needed. A click toggles between the cut text and the full text with a
 * colored close suffix. With animation on, the layout height is animated from the current height
 * to the new text's measured height and then handed back to WRAP_CONTENT. The text is broken at
 * initWidth when that is set, or at the view's own width otherwise.
 */
package com.example.huayitms.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that is cut to maxLines lines with an "展开" suffix when it is longer; a tap shows all of
 * it with a "收起" suffix, and another tap cuts it again.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    /**
     * The full text; what setText receives is always derived from it.
     */
    private CharSequence originalText = "";
    /**
     * Stays 0 unless setMaxLines ran before the constructor body, in which case the constructor
     * leaves it as set; otherwise it becomes 3.
     */
    private int maxLinesCollapsed;
    /**
     * 0 means the view's current width is used instead.
     */
    private int initWidth;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.parseColor("#F23030");
    private int closeSuffixColor = Color.parseColor("#F23030");
    /**
     * Set by setOriginalText: true only when the full text needs more lines than maxLinesCollapsed
     * at the measured width; clicks do nothing while it is false.
     */
    private boolean expandable;
    private boolean expanded;
    /**
     * Only the latest toggle's animation is kept, and starting a new one cancels the old.
     */
    private ValueAnimator animator;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLinesCollapsed <= 0) {
            maxLinesCollapsed = 3;
        }
        setOnClickListener(v -> {
            if (expandable) {
                toggle();
            }
        });
    }

    /**
     * The width in pixels the text is broken at; the view may not be laid out yet when the text
     * is set, as in a list row.
     */
    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLinesCollapsed = maxLines;
        // The view itself never limits lines: the collapsed text is cut to fit instead.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    /**
     * When the view is not laid out yet, initWidth must be called first. With a width of 0 or
     * less, the text counts as not expandable and is shown in full.
     */
    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        // New text always starts collapsed.
        expanded = false;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // A row reused mid-animation must not keep the animated height.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        int width = textWidth();
        // Example: with three collapsed lines, text that wraps to five lines at this width is
        // expandable, and text that wraps to three lines is not.
        expandable = width > 0 && makeLayout(originalText, width).getLineCount() > maxLinesCollapsed;
        setText(expandable ? collapsedText(width) : originalText);
    }

    private int textWidth() {
        int width = initWidth > 0 ? initWidth : getWidth();
        // Padding is subtracted from either width, so the result can be 0 or negative.
        return width - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Uses the view's own paint, spacing and font padding so the line counts match what the
     * TextView draws.
     */
    private StaticLayout makeLayout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private CharSequence collapsedText(int width) {
        StaticLayout layout = makeLayout(originalText, width);
        // The offset just past the last line that may be shown, for example the end of the third
        // line when maxLinesCollapsed is 3.
        int end = layout.getLineEnd(maxLinesCollapsed - 1);
        CharSequence cut;
        // Shorten the last shown line until the ellipsis and suffix fit on it.
        do {
            // The string concatenation turns the kept part into plain text, so spans in
            // originalText do not carry into the collapsed form.
            cut = withSuffix(originalText.subSequence(0, end) + ELLIPSIS, OPEN_SUFFIX, openSuffixColor);
            end--;
        } while (end > 0 && makeLayout(cut, width).getLineCount() > maxLinesCollapsed);
        return cut;
    }

    private CharSequence expandedText() {
        if (closeInNewLine) {
            // The close label moves to its own line, and trim drops its leading space.
            return withSuffix(originalText + "\n", CLOSE_SUFFIX.trim(), closeSuffixColor);
        }
        return withSuffix(originalText, CLOSE_SUFFIX, closeSuffixColor);
    }

    /**
     * Only the appended suffix is colored, and text typed at either edge of the span does not take
     * the color.
     */
    private static CharSequence withSuffix(CharSequence text, String suffix, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void toggle() {
        // The width is read again so a layout change since setOriginalText is taken into account.
        int width = textWidth();
        expanded = !expanded;
        CharSequence text = expanded ? expandedText() : collapsedText(width);
        // Without animation, or before the view has a height to start from, the text is just
        // swapped.
        if (!hasAnimation || getHeight() == 0) {
            setText(text);
            return;
        }
        int from = getHeight();
        // The target is the new text's laid-out height plus the compound paddings, so it matches
        // the height the view will want.
        int to = makeLayout(text, width).getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        // The text changes at once, while the fixed heights below reveal or hide it over 200 ms.
        setText(text);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        // Each frame pins the layout height to the animated value.
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) a.getAnimatedValue();
            // The last frame hands the height back to the content.
            if (a.getAnimatedFraction() >= 1f) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(params);
        });
        animator.start();
    }
}
